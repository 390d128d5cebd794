/*
 * The UI colour schemes by name; an unknown name gives the first.
 */
package theme

object UiSchemes {
    private val names = listOf("light", "dark")

    fun idOf(name: String): Int = names.indexOf(name).coerceAtLeast(0)
}
