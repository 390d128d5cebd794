/*
 * The thread a task runs on.
 */
package threads

enum class ThreadType { MAIN, BACKGROUND }
