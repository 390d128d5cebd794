/*
 * A thread's queue of runnables: post adds to the queue and asks the main looper to flush it, and
 * flush runs everything queued so far at once. Threads holds the main thread's.
 */
package rs.core.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentLinkedQueue

class ThreadController {
    private val queue = Queue()

    fun getQueue(): Queue = queue

    fun post(runnable: Runnable) {
        queue.items.add(runnable)
        Handler(Looper.getMainLooper()).post(queue::flush)
    }

    class Queue {
        internal val items = ConcurrentLinkedQueue<Runnable>()

        fun flush() {
            while (true) (items.poll() ?: return).run()
        }
    }
}

object Threads {
    private val main = ThreadController()

    @JvmStatic
    fun getMainController(): ThreadController = main
}
