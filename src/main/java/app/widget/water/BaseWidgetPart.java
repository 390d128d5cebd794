/*
 * A part of a widget that adds its own display object to its host while attached and follows the
 * host's text style.
 */
package app.widget.water;

import app.widget.WidgetHost;

import rs.lib.mp.pixi.DisplayNode;

public abstract class BaseWidgetPart {
    private WidgetHost host;

    public WidgetHost getHost() {
        return host;
    }

    public void attach(WidgetHost host) {
        this.host = host;
        host.addPart(this);
        host.addChild(getDisplayObject());
        onAttach();
    }

    public abstract void onAttach();

    public abstract void onDetach();

    public abstract DisplayNode getDisplayObject();

    public abstract void onStyleChange();

    public abstract void update();
}
