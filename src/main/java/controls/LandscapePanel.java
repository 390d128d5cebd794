/*
 * A panel about the landscape shown over it; it tells when its content or its layout changes.
 */
package controls;

import rs.core.event.Event;
import rs.core.event.Signal;

import ui.Component;

public abstract class LandscapePanel extends Component {
    public final Signal<Event> onChange = new Signal<>();
    public final Signal<Event> onLayoutChange = new Signal<>();
}
