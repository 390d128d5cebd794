/*
 * Stand-in for the GL renderer, which is outside the app. It holds the stage and its pixel size
 * and pauses, but draws nothing; for a preview it copies the text fields of a display tree into
 * Android TextViews.
 */
package gl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.lib.mp.pixi.Container;
import rs.lib.mp.pixi.DisplayNode;
import rs.lib.mp.pixi.Stage;

import text.TextField;

public class GlRenderer {
    private final Stage stage;
    private boolean initialized;
    private boolean paused;

    public GlRenderer(float scale) {
        stage = new Stage(this, scale);
    }

    public Stage getStage() {
        return stage;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setSize(int width, int height) {
        initialized = true;
        stage.setPixelSize(width, height);
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void requestFrame() {
    }

    public void release() {
        initialized = false;
    }

    /** Shows each text field under root as a TextView of group: text, visibility, colour, alpha. */
    public void renderText(Container root, ViewGroup group) {
        group.removeAllViews();
        addTextViews(root, true, group);
    }

    private void addTextViews(Container parent, boolean visible, ViewGroup group) {
        for (DisplayNode node : parent.getChildren()) {
            boolean shown = visible && node.isVisible();
            if (node instanceof TextField) {
                TextField field = (TextField) node;
                TextView view = new TextView(group.getContext());
                view.setText(field.getText());
                view.setTextSize(field.getFontStyle().size);
                view.setTextColor(field.getMultColor());
                view.setAlpha(field.getAlpha());
                view.setVisibility(shown ? View.VISIBLE : View.GONE);
                group.addView(view);
            } else if (node instanceof Container) {
                addTextViews((Container) node, shown, group);
            }
        }
    }
}
