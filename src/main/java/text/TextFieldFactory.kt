/*
 * Creates text fields.
 */
package text

object TextFieldFactory {
    fun create(fontStyle: FontStyle): TextField = TextField(fontStyle)
}
