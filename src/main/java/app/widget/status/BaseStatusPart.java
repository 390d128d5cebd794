/*
 * A part of a widget's status line: it shows its text in a text field of its host.
 */
package app.widget.status;

import app.widget.WidgetHost;

import text.TextField;

public abstract class BaseStatusPart {
    private WidgetHost host;

    public WidgetHost getHost() {
        return host;
    }

    public void attach(WidgetHost host) {
        this.host = host;
    }

    public void update() {
        getView().setText(getText());
    }

    public abstract String getText();

    protected abstract TextField getView();
}
