/*
 * Tells listeners that a model changed.
 */
package rs.core.event;

public class ChangeEvent extends Event {
    public ChangeEvent() {
        super("change");
    }
}
