/*
 * A list of setting items, each with its choices, the index of the current one and a setter.
 */
package E6;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

/**
 * Subclasses fill items in their constructor. Each item reads and writes its value only through
 * its getter and setter, so the model stores no choice of its own.
 */
public abstract class SettingsModel extends ViewModel {
    public final List<Item> items = new ArrayList<>();

    public static final class Item {
        public final String title;
        public final String[] choices;
        private final IntSupplier getter;
        private final IntConsumer setter;

        public Item(String title, String[] choices, IntSupplier getter, IntConsumer setter) {
            this.title = title;
            this.choices = choices;
            this.getter = getter;
            this.setter = setter;
        }

        /**
         * Calls the getter on every read, so the result follows changes made anywhere else.
         */
        public int getValue() {
            return getter.getAsInt();
        }

        /**
         * Passes the index to the setter with no range check against choices.
         */
        public void setValue(int choice) {
            setter.accept(choice);
        }
    }
}
