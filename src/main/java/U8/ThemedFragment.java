/*
 * Shows the items of a settings model as a list under a theme: each item a title and a radio
 * group of its choices; choosing one stores it.
 */
package U8;

import E6.SettingsModel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

public abstract class ThemedFragment extends Fragment {
    private final int themeId;

    protected ThemedFragment(int themeId) {
        this.themeId = themeId;
    }

    /**
     * Called on each onCreateView, so every new view reflects the model returned at that time.
     */
    public abstract SettingsModel getPages();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are built with a context that wraps the theme, so the theme applies to this
        // list without changing the activity's theme.
        Context context = new ContextThemeWrapper(requireContext(), themeId);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (SettingsModel.Item item : getPages().items) {
            TextView title = new TextView(context);
            title.setText(item.title);
            list.addView(title);
            RadioGroup group = new RadioGroup(context);
            for (int i = 0; i < item.choices.length; i++) {
                RadioButton button = new RadioButton(context);
                // RadioGroup.check works by view id, so each button needs a unique generated id.
                button.setId(View.generateViewId());
                button.setText(item.choices[i]);
                // A copy of i is needed because the lambda can capture only an effectively final
                // value, not the loop variable.
                int choice = i;
                // A click stores the choice through the item's setter. The group keeps only one of
                // its buttons checked.
                button.setOnClickListener(v -> item.setValue(choice));
                group.addView(button);
                // Checks the button only after it has joined the group. A stored value outside the
                // choices range leaves no button checked.
                if (i == item.getValue()) group.check(button.getId());
            }
            list.addView(group);
        }
        return list;
    }
}
