/*
 * The moving body of a pose state: with inertia its moves ease in and out, without they are linear.
 */
package motion

class Entity {
    var inertia = InertiaMode.NORMAL

    enum class InertiaMode { NORMAL, NO_INERTIA }
}
