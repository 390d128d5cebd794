/*
 * Stand-in for the map view of a map SDK, which is outside the app: it only tells where it is
 * centred.
 */
package map;

import android.content.Context;
import android.widget.TextView;

public class MapView extends TextView {

    public MapView(Context context) {
        super(context);
        setText("Map");
    }

    public void setCenter(double latitude, double longitude) {
        setText("Map centred on " + latitude + ", " + longitude);
    }
}
