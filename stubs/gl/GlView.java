/*
 * Stand-in for the GL surface view, which is outside the app: a render request asks its renderer
 * for a frame.
 */
package gl;

public class GlView {
    private final GlRenderer renderer;

    public GlView(GlRenderer renderer) {
        this.renderer = renderer;
    }

    public void requestRender() {
        renderer.requestFrame();
    }
}
