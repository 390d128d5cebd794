/*
 * Tells that the nest shows another landscape.
 */
package scene;

import rs.core.event.Event;

public class NestEvent extends Event {
    public final Landscape landscape;

    public NestEvent(Landscape landscape) {
        super("landscapeChanged");
        this.landscape = landscape;
    }
}
