/*
 * Builds intents for the current and forecast weather settings screens, each identified only by an
 * action string. When screen arguments are given, their map is converted to a bundle and attached
 * as extras. A null argument yields an intent with no extras.
 */
package app.intents;

import args.ScreenArgs;

import android.content.Intent;

import bundle.BundleUtil;

public final class WeatherSettingsIntents {
   public static final WeatherSettingsIntents INSTANCE = new WeatherSettingsIntents();

   private WeatherSettingsIntents() {
   }

   public static final Intent createCurrentWeatherSettingsIntent(ScreenArgs args) {
      Intent intent = new Intent("yo.lib.mp.ui.ACTION_CURRENT_WEATHER_SETTINGS");
      if (args != null) {
         intent.putExtras(BundleUtil.toBundle(args.toMap()));
      }

      return intent;
   }

   public static final Intent createForecastWeatherSettingsIntent(ScreenArgs args) {
      Intent intent = new Intent("yo.lib.mp.ui.ACTION_FORECAST_WEATHER_SETTINGS");
      if (args != null) {
         intent.putExtras(BundleUtil.toBundle(args.toMap()));
      }

      return intent;
   }
}
