/*
 * Tasks: a unit of work; a composite runs its children in order; a runnable task runs doRun on
 * its thread type, the main thread's queue or the thread it is run on.
 */
package rs.core.task

import threads.ThreadType
import util.MainThread

abstract class Task {
    abstract fun run()
}

class CompositeTask : Task() {
    private val children = ArrayList<Task>()

    fun add(task: Task) {
        children.add(task)
    }

    override fun run() = children.forEach { it.run() }
}

abstract class RunnableTask(private val threadType: ThreadType) : Task() {
    abstract fun doRun()

    override fun run() {
        if (threadType == ThreadType.MAIN) MainThread.controller().post { doRun() } else doRun()
    }
}
