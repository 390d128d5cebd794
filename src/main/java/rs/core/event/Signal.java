/*
 * Holds listeners, either EventListeners or Kotlin functions, and hands each dispatched event to
 * them in the order they were added.
 */
package rs.core.event;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class Signal<T> {
    private final List<Object> listeners = new ArrayList<>();

    public void add(EventListener<? super T> listener) {
        listeners.add(listener);
    }

    public void remove(EventListener<? super T> listener) {
        listeners.remove(listener);
    }

    public void addListener(Function1<? super T, ?> listener) {
        listeners.add(listener);
    }

    public void removeListener(Function1<? super T, ?> listener) {
        listeners.remove(listener);
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    @SuppressWarnings("unchecked")
    public void dispatch(T event) {
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof EventListener) {
                ((EventListener<T>) listener).onEvent(event);
            } else {
                ((Function1<T, ?>) listener).invoke(event);
            }
        }
    }
}
