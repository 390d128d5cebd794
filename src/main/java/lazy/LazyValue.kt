/*
 * A value created on first read and kept.
 */
package lazy

class LazyValue<T>(create: () -> T) {
    val value: T by lazy(create)
}

object LazyValues {
    @JvmStatic
    fun <T> create(create: () -> T): LazyValue<T> = LazyValue(create)
}
