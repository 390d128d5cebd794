/*
 * A node of the display tree: name, parent, position, size, visibility, alpha and colour
 * transform. Drawing is left to the renderer.
 */
package rs.lib.mp.pixi;

import geom.Point;

import rs.core.thread.ThreadController;
import rs.core.thread.Threads;

/**
 * One node of the display tree. It holds a name, a parent link that Container maintains, position,
 * size, alpha, visibility and a colour transform. setSize calls onSizeChange only when the size
 * really changes, and subclasses lay out in that hook. dispose runs doDispose once and then
 * detaches the node from its parent. getStage finds the Stage by walking up the parents.
 */
public class DisplayNode {
    private String name;
    /**
     * Package-private so that Container can set it when it adds or removes a child.
     */
    Container parent;
    private float x;
    private float y;
    private float width;
    private float height;
    private float alpha = 1f;
    private boolean visible = true;
    private boolean disposed;
    private float[] colorTransform;
    private float[] appliedColorTransform;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Container getParent() {
        return parent;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        // An unchanged size returns early, so onSizeChange is not called.
        if (this.width == width && this.height == height) return;
        this.width = width;
        this.height = height;
        onSizeChange();
    }

    protected void onSizeChange() {
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** The colour transform to edit; applyColorTransform hands it to the renderer. */
    public float[] requestColorTransform() {
        // Created on first request with four multipliers of 1.
        if (colorTransform == null) colorTransform = new float[]{1f, 1f, 1f, 1f};
        return colorTransform;
    }

    public void applyColorTransform() {
        // Copies the current transform, so later edits have no effect until the next apply; with
        // no transform, the applied one is cleared.
        appliedColorTransform = colorTransform == null ? null : colorTransform.clone();
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        if (disposed) return;
        // doDispose runs before the flag is set and before detaching, so a Container's children
        // are disposed while it is still in the tree.
        doDispose();
        disposed = true;
        if (parent != null) parent.removeChild(this);
    }

    protected void doDispose() {
    }

    public Stage getStage() {
        DisplayNode node = this;
        while (node.parent != null) node = node.parent;
        // Null when the root of the tree is not a Stage, as in a detached subtree.
        return node instanceof Stage ? (Stage) node : null;
    }

    public Stage requireStage() {
        Stage stage = getStage();
        if (stage == null) throw new IllegalStateException("Not on a stage: " + name);
        return stage;
    }

    public ThreadController getThreadController() {
        return Threads.getMainController();
    }

    /** Converts a point of the stage into this node's coordinates, writing it into out. */
    public Point globalToLocal(Point global, Point out) {
        float px = global.x;
        float py = global.y;
        // Subtracts the offsets of this node and of each ancestor. For example, stage point (100,
        // 50) with this node at (10, 5) inside a parent at (30, 15) gives (60, 30).
        for (DisplayNode node = this; node != null; node = node.parent) {
            px -= node.x;
            py -= node.y;
        }
        out.x = px;
        out.y = py;
        return out;
    }
}
