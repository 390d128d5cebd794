/*
 * Runs file tasks in order on one background thread.
 */
package rs.core.file

import java.util.concurrent.Executors
import rs.core.task.Task

object FileTaskQueue {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "files").apply { isDaemon = true } }

    fun enqueue(task: Task) {
        executor.execute { task.run() }
    }
}
