/*
 * Shows units settings as a single fragment placed straight into the window content, with no
 * layout of its own; the activity only supplies an UnitsSettingsFragment.
 */
package yo.ui.settings;

import E6.SettingsModel;
import E6.UnitsSettingsModel;

import T8.SingleFragmentActivity;

import app.res.theme.ThemeResIds;
import U8.ThemedFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import yo.lib.mp.model.YoModel;

public final class UnitsSettingsActivity extends SingleFragmentActivity {

    public UnitsSettingsActivity() {
        super(YoModel.buildAsyncAccess(), android.R.id.content);
    }

    @Override
    protected void onSetupView(Bundle savedInstanceState) {
        // No custom view to inflate for this screen.
    }

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        return new UnitsSettingsFragment();
    }

    public static final class UnitsSettingsFragment extends ThemedFragment {
        public UnitsSettingsFragment() {
            super(ThemeResIds.themeResId);
        }

        @Override
        public SettingsModel getPages() {
            // The pages come from a UnitsSettingsModel fetched through a ViewModelProvider of this
            // fragment, so they are tied to it.
            return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(UnitsSettingsModel.class);
        }
    }
}
