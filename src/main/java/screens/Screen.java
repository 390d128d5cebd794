/*
 * A whole-stage UI component, sized in pixels.
 */
package screens;

import ui.Component;

public abstract class Screen extends Component {
    public void setSize(int width, int height) {
        setSize((float) width, (float) height);
    }
}
