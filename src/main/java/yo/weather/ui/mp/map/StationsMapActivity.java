/*
 * Displays a stations map: onSetupView inflates the map layout and shows the up arrow on the action
 * bar if one exists, and createFragment supplies a StationsMapFragment hosted in MapIds.mapContainerId.
 */
package yo.weather.ui.mp.map;

import T8.SingleFragmentActivity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import e9.MapIds;
import e9.MapLayoutIds;

import f9.StationsMapFragment;

import yo.lib.mp.model.YoModel;

public final class StationsMapActivity extends SingleFragmentActivity {

    public StationsMapActivity() {
        super(YoModel.buildAsyncAccess(), MapIds.mapContainerId);
    }

    @Override
    protected void onSetupView(Bundle savedInstanceState) {
        setContentView(MapLayoutIds.mapLayoutId);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected StationsMapFragment createFragment(Bundle savedInstanceState) {
        StationsMapFragment fragment = new StationsMapFragment();
        // The launching intent's extras become the fragment's arguments unchanged; with no extras,
        // args is null.
        Bundle args = getIntent().getExtras();
        fragment.setArguments(args);
        return fragment;
    }
}
