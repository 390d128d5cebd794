/*
 * The TV settings step: each units setting is a guided action whose choices are its checkable
 * sub-actions; choosing one stores it. Back first collapses open sub-actions.
 */
package Q8;

import E6.SettingsModel;
import E6.UnitsSettingsModel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

public class TvSettingsFragment extends GuidedStepSupportFragment implements BackHandlingFragment {
    // A sub-action's id is (item index + 1) * CHOICES + choice index.
    private static final int CHOICES = 100;
    private SettingsModel model;

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        // The model is scoped to this fragment and kept in a field, because
        // onSubGuidedActionClicked needs it after the actions are built.
        model = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(UnitsSettingsModel.class);
        for (int i = 0; i < model.items.size(); i++) {
            SettingsModel.Item item = model.items.get(i);
            List<GuidedAction> choices = new ArrayList<>();
            for (int c = 0; c < item.choices.length; c++) {
                // For example, item 1 with choice 0 gets id 200. checkSetId i + 1 puts each item's
                // choices in one check group, and the stored value sets which choice starts
                // checked.
                choices.add(new GuidedAction.Builder(getContext()).id((i + 1) * CHOICES + c).title(item.choices[c])
                        .checkSetId(i + 1).checked(c == item.getValue()).build());
            }
            // Parent actions use the plain index (0, 1, ...). These ids stay below 100, so they
            // cannot clash with sub-action ids, which start at 100.
            actions.add(new GuidedAction.Builder(getContext()).id(i).title(item.title).subActions(choices).build());
        }
    }

    @Override
    public boolean onSubGuidedActionClicked(GuidedAction action) {
        // Decodes the id: 201 / 100 - 1 gives item 1 and 201 % 100 gives choice 1. This works only
        // while an item has fewer than 100 choices.
        model.items.get((int) action.getId() / CHOICES - 1).setValue((int) action.getId() % CHOICES);
        // Returning true tells the guided step to collapse the sub-actions after a choice.
        return true;
    }

    @Override
    public boolean handleBackPress() {
        // Returns false when no sub-actions are open, so the caller handles Back itself.
        if (!isSubActionsExpanded()) return false;
        collapseSubActions();
        return true;
    }
}
