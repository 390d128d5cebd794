/*
 * A FragmentActivity base that sets its layout and lets the subclass set up its fragments.
 */
package T8;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class FragmentHostActivity extends FragmentActivity {
    protected final String tag = getClass().getName();
    protected final int containerId;
    private final int layoutId;

    protected FragmentHostActivity(int layoutId, int containerId) {
        this.layoutId = layoutId;
        this.containerId = containerId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        onSetupFragments(savedInstanceState);
    }

    protected abstract void onSetupFragments(Bundle savedInstanceState);
}
