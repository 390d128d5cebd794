/*
 * The engine's base UI component: a container that lays itself out in doLayout, on validate once
 * its layout is invalid, or on the main queue after invalidateLayout.
 */
package ui;

import rs.lib.mp.pixi.Container;

public abstract class Component extends Container {
    private boolean layoutInvalid = true;
    private boolean validatePosted;
    private boolean opaque;
    private boolean interactive = true;

    public void invalidateLayout() {
        layoutInvalid = true;
        if (validatePosted) return;
        validatePosted = true;
        getThreadController().post(() -> {
            validatePosted = false;
            validate();
        });
    }

    public void validate() {
        if (!layoutInvalid || isDisposed()) return;
        layoutInvalid = false;
        doLayout();
    }

    public void updateLayout() {
        layoutInvalid = true;
        validate();
    }

    protected void doLayout() {
    }

    @Override
    protected void onSizeChange() {
        invalidateLayout();
    }

    public boolean isOpaque() {
        return opaque;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }
}
