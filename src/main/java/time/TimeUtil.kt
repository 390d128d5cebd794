/*
 * Time in milliseconds since the epoch; 0 stands for no time.
 */
package time

object TimeUtil {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun isUndefined(time: Long): Boolean = time == 0L
}
