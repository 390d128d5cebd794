/*
 * The display's size in pixels: its longer side.
 */
package display

import util.AppContext

object ScreenInfo {
    @JvmStatic
    fun getSize(): Int = AppContext.getContext().resources.displayMetrics.let { maxOf(it.widthPixels, it.heightPixels) }
}
