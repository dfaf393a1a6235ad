/*
 * Named task base class; subclasses implement runOnce, and toString returns the name.
 */
package app.task

abstract class Task(
    val name: String,
    val daemon: Boolean,
) {
    var nextRunAt = -1L
    var owner: LogSource? = null

    final override fun toString() = name

    abstract fun runOnce(): Long
}
