/*
 * A rectangle filled with a colour per corner (ARGB).
 */
package rs.lib.mp.pixi;

public class Quad extends DisplayNode {
    private final int[] vertexColors = {-1, -1, -1, -1};

    public void setVertexColor(int index, int color) {
        vertexColors[index] = color;
    }
}
