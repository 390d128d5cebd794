/*
 * Widget part that shows one text line: the localized water word followed by the formatted water
 * value. The line is hidden when the weather has no water data or the unit system disables water.
 * The text field is created lazily on first access, using the host's font style. Its color and
 * alpha are reapplied from the host on every update and on every style change.
 */
package app.widget.water;

import i18n.Texts;

import lazy.LazyValue;
import lazy.LazyValues;

import units.UnitSystem;

import weather.WeatherData;
import weather.WeatherFormatter;

import text.TextField;
import text.TextFieldFactory;

import rs.lib.mp.pixi.DisplayNode;

public final class WaterTextWidgetPart extends BaseWidgetPart {
   private final LazyValue lazyView;

   public WaterTextWidgetPart() {
      this.lazyView = LazyValues.create(() -> {
         return createView(this);
      });
   }

   private final TextField getView() {
      return (TextField) this.lazyView.getValue();
   }

   /**
    * The host's font style is read here on first access, so the host must be available before
    * getView is first called.
    */
   private static final TextField createView(WaterTextWidgetPart part) {
      TextField view = TextFieldFactory.INSTANCE.create(part.getHost().getFontStyle());
      view.alignment = 0;
      return view;
   }

   @Override
   public void onAttach() {
   }

   @Override
   public void onDetach() {
   }

   @Override
   public DisplayNode getDisplayObject() {
      return this.getView();
   }

   @Override
   public void onStyleChange() {
      this.updateView();
   }

   private final void updateView() {
      this.getView().setMultColor(this.getHost().getTextColor());
      this.getView().setAlpha(this.getHost().getTextAlpha());
   }

   @Override
   public void update() {
      WeatherData data = this.getHost().model.weather;
      UnitSystem units = data.context.units;
      // When the line is hidden, the previous text stays in the field and only the visibility
      // changes.
      boolean isWaterSet = data.hasWater && units.isWaterEnabled();
      if (isWaterSet) {
         String valueText = WeatherFormatter.formatWater(data, units, false, false);
         String waterWord = Texts.get("Water");
         TextField view = this.getView();
         view.setText(waterWord + " " + valueText);
      }

      this.getView().setVisible(isWaterSet);
      this.updateView();
   }
}
