/*
 * The stage's UI state: the display scale, the UI colour scheme and the modal dialog, if one is
 * open.
 */
package ui;

import rs.lib.mp.pixi.Container;

public class UiManager {
    private final float scale;
    private int schemeId;
    private Modal modal;

    public UiManager(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }

    public Modal getModal() {
        return modal;
    }

    public class Modal extends Container {
        public void close() {
            modal = null;
            dispose();
        }
    }
}
