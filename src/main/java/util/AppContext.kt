/*
 * Holds the application context that the app's singletons read; the Application sets it.
 */
package util

import android.content.Context

object AppContext {
    private lateinit var appContext: Context

    @JvmStatic
    fun setContext(context: Context) {
        appContext = context
    }

    @JvmStatic
    fun getContext(): Context = appContext
}
