/*
 * Hosts the TV settings screen as a leanback guided-step flow: onSetupFragments installs a
 * TvSettingsFragment as the root step in the window content, and onBackPressed lets the current
 * step consume Back before default handling runs.
 */
package yo.tv.settings;

import Q8.BackHandlingFragment;
import Q8.TvSettingsFragment;

import T8.FragmentHostActivity;

import Z3.PurgeIds;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;

import rs.core.MpLoggerKt;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TvSettingsActivity  extends FragmentHostActivity {
    public TvSettingsActivity() {
        super(PurgeIds.mainLayoutId, android.R.id.content);
    }

    @Override
    public void onBackPressed() {
        androidx.leanback.app.GuidedStepSupportFragment fragment = androidx.leanback.app.GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(getSupportFragmentManager());
        if (fragment == null) {
            super.onBackPressed();
            return;
        }
        // Back is consumed only when the step implements BackHandlingFragment and handleBackPress
        // returns true; with no current step, or any other outcome, default back navigation runs.
        if (fragment instanceof BackHandlingFragment && ((BackHandlingFragment) fragment).handleBackPress()) return;
        super.onBackPressed();
    }
    
    @Override
    protected void onSetupFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            MpLoggerKt.log(tag, "doCreate: restoring activity is NOT supported now");
            // finish() does not return early, so the root step below is still added while the
            // activity closes.
            finish();
        }

        androidx.leanback.app.GuidedStepSupportFragment.addAsRoot(this, new TvSettingsFragment(), android.R.id.content);
    }
}
