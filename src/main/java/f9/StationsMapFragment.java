/*
 * Shows the stations map centred on the location its arguments name ("latitude", "longitude");
 * without one the map opens uncentred.
 */
package f9;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import map.MapView;

public class StationsMapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView map = new MapView(requireContext());
        Bundle args = getArguments();
        if (args != null && args.containsKey("latitude") && args.containsKey("longitude")) {
            map.setCenter(args.getDouble("latitude"), args.getDouble("longitude"));
        }
        return map;
    }
}
