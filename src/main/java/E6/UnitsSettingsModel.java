/*
 * Units settings: the temperature unit and whether the water temperature shows, stored as the
 * unit system in use.
 */
package E6;

import i18n.Texts;

import units.UnitSystem;

public final class UnitsSettingsModel extends SettingsModel {

    public UnitsSettingsModel() {
        // Index 1 stands for Fahrenheit and 0 for Celsius, and any other unit reads as 0. Setting
        // a value builds a new UnitSystem that carries over the current water flag, so the other
        // item is left unchanged.
        items.add(new Item(Texts.get("Temperature"), new String[]{Texts.get("Celsius"), Texts.get("Fahrenheit")},
                () -> UnitSystem.FAHRENHEIT.equals(UnitSystem.getCurrent().getTemperatureUnit()) ? 1 : 0,
                choice -> UnitSystem.setCurrent(new UnitSystem(choice == 1 ? UnitSystem.FAHRENHEIT : UnitSystem.CELSIUS,
                        UnitSystem.getCurrent().isWaterEnabled()))));
        // The order is reversed here: index 0 means shown (water enabled) and 1 means hidden. The
        // current temperature unit is kept in the new UnitSystem.
        items.add(new Item(Texts.get("Water temperature"), new String[]{Texts.get("Shown"), Texts.get("Hidden")},
                () -> UnitSystem.getCurrent().isWaterEnabled() ? 0 : 1,
                choice -> UnitSystem.setCurrent(new UnitSystem(UnitSystem.getCurrent().getTemperatureUnit(), choice == 0))));
    }
}
