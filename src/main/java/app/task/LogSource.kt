package app.task

/**
 * A named queue of tasks run by [runner]. [tag] prefixes the queue's log lines.
 */
class LogSource(
    val runner: AppLogger,
    val tag: String,
) {
    val tasks = mutableListOf<Task>()

    /**
     * Drops every task still waiting in this queue.
     */
    fun cancelAll() {
        synchronized(runner) {
            tasks.clear()
        }
    }
}
