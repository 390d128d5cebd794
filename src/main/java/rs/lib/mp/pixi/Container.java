/*
 * A display node that holds children in drawing order; disposing it disposes them.
 */
package rs.lib.mp.pixi;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its children in a list whose order is the drawing order, and keeps each child's parent
 * link in step with that list. Disposing the container first runs a hook and then disposes every
 * child.
 */
public class Container extends DisplayNode {
    private final List<DisplayNode> children = new ArrayList<>();

    public List<DisplayNode> getChildren() {
        return children;
    }

    public void addChild(DisplayNode child) {
        addChildAt(child, children.size());
    }

    public void addChildAt(DisplayNode child, int index) {
        // Removing the child from its old parent first means a node is never in two lists.
        if (child.parent != null) child.parent.removeChild(child);
        // An index past the end is clamped, so the child is appended.
        children.add(Math.min(index, children.size()), child);
        child.parent = this;
    }

    public void removeChild(DisplayNode child) {
        if (children.remove(child)) child.parent = null;
    }

    public DisplayNode getChildByName(String name) {
        for (DisplayNode child : children) {
            if (name.equals(child.getName())) return child;
        }
        return null;
    }

    @Override
    protected void doDispose() {
        doBeforeChildrenDispose();
        // The list is copied because each child's dispose removes it from this list.
        for (DisplayNode child : new ArrayList<>(children)) child.dispose();
    }

    protected void doBeforeChildrenDispose() {
    }
}
