/*
 * Status line part for water that reuses a text field the host provides under the key [water]. The
 * field is looked up lazily once and shown only when water data exists and the unit system enables
 * water.
 */
package app.widget.status;

import i18n.Texts;

import lazy.LazyValue;
import lazy.LazyValues;

import text.TextField;

import units.UnitSystem;

import weather.WeatherData;
import weather.WeatherFormatter;

public final class WaterStatusPart extends BaseStatusPart {
   private final LazyValue lazyView;

   public WaterStatusPart() {
      this.lazyView = LazyValues.create(() -> {
         return createWaterView(this);
      });
   }

   @Override
   public void update() {
      WeatherData data = this.getHost().model.weather;
      boolean isWaterSet = data.hasWater && data.context.units.isWaterEnabled();
      // Visibility is set before super.update runs. getText then decides from this visibility
      // rather than checking the weather data again.
      this.getView().setVisible(isWaterSet);
      super.update();
   }

   @Override
   public String getText() {
      if (!this.getView().isVisible()) {
         return "?";
      } else {
         WeatherData data = this.getHost().model.weather;
         UnitSystem units = data.context.units;
         String valueText = WeatherFormatter.formatWater(data, units, false, false);
         String waterWord = Texts.get("Water");
         return waterWord + " " + valueText;
      }
   }

   @Override
   protected TextField getView() {
      return (TextField) this.lazyView.getValue();
   }

   private static final TextField createWaterView(WaterStatusPart part) {
      // The lookup runs once, on the first getView call, and its result is cached by the lazy
      // value.
      return part.getHost().findTextField("[water]");
   }
}
