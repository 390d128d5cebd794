/*
 * An event of a given type that signals hand to their listeners.
 */
package rs.core.event;

public class Event {
    public final String type;

    public Event(String type) {
        this.type = type;
    }
}
