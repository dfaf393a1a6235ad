package app.task

import java.util.concurrent.Executor
import java.util.logging.Logger

/**
 * Runs the tasks of its queues on the threads of [backend]'s executor.
 */
class AppLogger(
    val backend: Backend,
) {
    class Backend(
        val executor: Executor,
    )

    val queues = mutableListOf<LogSource>()

    /**
     * Called while holding this runner's lock. Waits until a task is due and takes it out of its
     * queue, or returns null when no queue holds a task.
     */
    fun awaitNextTask(): Task? {
        while (true) {
            val next = queues.flatMap { it.tasks }.minByOrNull { it.nextRunAt } ?: return null
            val waitNanos = next.nextRunAt - System.nanoTime()
            if (waitNanos <= 0L) {
                next.owner!!.tasks.remove(next)
                return next
            }
            (this as Object).wait(waitNanos / 1_000_000L, (waitNanos % 1_000_000L).toInt())
        }
    }

    companion object {
        val logger: Logger = Logger.getLogger(AppLogger::class.java.name)

        /**
         * Runs [task] once and puts it back into its queue when it asks to run again.
         */
        fun runTask(runner: AppLogger, task: Task) {
            val delayNanos = task.runOnce()
            synchronized(runner) {
                if (delayNanos != -1L) {
                    task.nextRunAt = System.nanoTime() + delayNanos
                    task.owner!!.tasks.add(task)
                }
            }
        }
    }
}
