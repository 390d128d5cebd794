/*
 * A box that covers part of the stage in the colour of its colour transform.
 */
package controls;

import rs.lib.mp.pixi.Quad;

public class CoverBox extends Quad {
    public void setPixelSize(int width, int height) {
        setSize(width, height);
    }
}
