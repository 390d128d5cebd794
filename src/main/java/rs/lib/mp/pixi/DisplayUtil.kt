/*
 * Display tree helpers.
 */
package rs.lib.mp.pixi

/** Adds the child to the parent or removes it from there; a null child is left alone. */
fun setChildAttached(parent: Container, child: DisplayNode?, attached: Boolean) {
    if (child == null) return
    if (attached && child.parent !== parent) parent.addChild(child)
    if (!attached && child.parent === parent) parent.removeChild(child)
}
