/*
 * Receives the events of a signal.
 */
package rs.core.event;

public interface EventListener<T> {
    void onEvent(T event);
}
