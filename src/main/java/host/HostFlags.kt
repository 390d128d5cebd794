/*
 * What the device running the app allows.
 */
package host

import android.app.ActivityManager
import android.content.Context
import util.AppContext

object HostFlags {
    /** A low-RAM device gets the simple screen. */
    @JvmStatic
    fun useSimpleScreen(): Boolean =
        (AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
}
