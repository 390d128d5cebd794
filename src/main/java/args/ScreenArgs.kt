/*
 * Arguments of a screen, as a map of names to values.
 */
package args

class ScreenArgs(private val values: Map<String, Any?>) {
    fun toMap(): Map<String, Any?> = values
}
