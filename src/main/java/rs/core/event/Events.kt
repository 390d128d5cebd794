/*
 * Events and the signals that hand them to their listeners, EventListeners or functions, in the
 * order they were added.
 */
package rs.core.event

open class Event(@JvmField val type: String)

class ChangeEvent : Event("change")

fun interface EventListener<T> {
    fun onEvent(event: T)
}

class Signal<T> {
    private val listeners = ArrayList<Any>()

    fun add(listener: EventListener<in T>) = listeners.add(listener)

    fun remove(listener: EventListener<in T>) = listeners.remove(listener)

    fun addListener(listener: (T) -> Unit) = listeners.add(listener)

    fun removeListener(listener: (T) -> Unit) = listeners.remove(listener)

    fun hasListeners(): Boolean = listeners.isNotEmpty()

    @Suppress("UNCHECKED_CAST")
    fun dispatch(event: T) {
        for (listener in listeners.toList()) {
            if (listener is EventListener<*>) (listener as EventListener<T>).onEvent(event) else (listener as (T) -> Unit)(event)
        }
    }
}
