/*
 * The main thread's controller.
 */
package util

import rs.core.thread.ThreadController
import rs.core.thread.Threads

/**
 * Gives Kotlin and Java callers the one main-thread controller kept by Threads.
 */
object MainThread {
    @JvmStatic
    fun controller(): ThreadController = Threads.getMainController()
}
