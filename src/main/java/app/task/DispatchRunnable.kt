package app.task

import android.content.SharedPreferences
import app.binding.BottomSheetBinding
import app.core.ImageUtils.Companion.formatDuration
import app.core.ImageUtils.Companion.logFormatted
import app.binding.ScanBleDeviceBinding
import java.util.ArrayDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * `kind` selects the action taken on `target`. The secondary constructors fix `kind` to 3, 5 or 16
 * and do not keep their other arguments.
 * Those constructors took Firebase Analytics and Play services internals that exist in no library,
 * and nothing in this program built them, so they are left out.
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val runner = target as AppLogger

                // Runs tasks until awaitNextTask returns null. The thread then leaves the loop.
                while (true) {
                    val task = synchronized(runner) {
                        // Called while holding the runner's lock.
                        runner.awaitNextTask()
                    }

                    if (task == null) {
                        return
                    }

                    // Every task handed out by the runner must have an owner set.
                    val queue = task.owner!!
                    val loggable: Boolean =
                        AppLogger.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (loggable) {
                        startNanos = System.nanoTime()
                        logFormatted(task, queue, "starting")
                    } else {
                        // Only read when logging is enabled.
                        startNanos = -1L
                    }

                    try {
                        AppLogger.runTask(runner, task)
                    } catch (e: Throwable) {
                        try {
                            // Hand the loop to a fresh thread before propagating the failure
                            (runner.backend.executor as ThreadPoolExecutor).execute(this)
                            // The original error still ends this thread. The finally block logs
                            // the failure before it propagates.
                            throw e
                        } finally {
                            if (loggable) {
                                logFormatted(
                                    task,
                                    queue,
                                    "failed a run in " + formatDuration(System.nanoTime() - startNanos)
                                )
                            }
                        }
                    }
                    if (loggable) {
                        logFormatted(
                            task,
                            queue,
                            "finished run in " + formatDuration(System.nanoTime() - startNanos)
                        )
                    }
                }
            }

            1 -> {
                // Completes the request with null right after the warning, without processing the
                // intent.
                // Firebase Instance ID internals: the request class exists in no library.
                throw UnsupportedOperationException("intent request timeout: minified Firebase Instance ID internals")
            }

            2 -> {
                val binding = target as BottomSheetBinding
                // Holding the deque's lock keeps the entries fixed while they are serialized.
                synchronized(binding.entries as ArrayDeque<*>) {
                    val editor: SharedPreferences.Editor =
                        (binding.preferences as SharedPreferences).edit()
                    val key = binding.key as String
                    val builder = StringBuilder()

                    for (entry in binding.entries as ArrayDeque<String>) {
                        builder.append(entry)
                        // A separator follows every entry, including the last. For example,
                        // ["a","b"] with "," is stored as "a,b,".
                        builder.append(binding.separator as String)
                    }

                    editor.putString(key, builder.toString())
                        .commit()
                }
            }

            3 -> {
                // Firebase Analytics (measurement) internals: the trigger class exists in no library.
                throw UnsupportedOperationException("upload trigger: minified measurement internals")
            }

            4 -> {
                // The background state is persisted only when that feature flag is on.
                // When config is deferred, no engagement is recorded and the event is logged with
                // an empty bundle.
                // Updated before computing the delta, so the next interval starts here.
                // For example, a previous value of 5000 and an elapsed time of 8000 give
                // "_et" = 3000.
                // With time tracking off, the engagement is still recorded but marked as
                // not engaged.
                // The "_ab" event is logged with origin "auto" in every case.
                // Firebase Analytics (measurement) internals: these classes exist in no library.
                throw UnsupportedOperationException("background transition: minified measurement internals")
            }

            5 -> {
                // Each component is created, initialized and stored on the manager before
                // `initialized` is set and pending work runs.
                // A mismatch is only logged; initialization continues.
                // The first open time is set only once, while it is still 0.
                // Runs last, after the database has been pruned and the first open time has been
                // recorded.
                // Firebase Analytics (measurement) internals: these classes exist in no library.
                throw UnsupportedOperationException("upload manager start: minified measurement internals")
            }

            6 -> {
                // Play services internals: the deferred call class exists in no library.
                throw UnsupportedOperationException("deferred call: minified Play services internals")
            }

            7 -> {
                // Play services RPC internals: the connection class exists in no library.
                throw UnsupportedOperationException("RPC connection flush: minified Play services internals")
            }

            8 -> {
                target as ScanBleDeviceBinding
                (target.callbackFlag as ThreadLocal<Boolean>).set(true)
            }

            9 -> {
                // Rethrows the stored exception, wrapped, on whichever thread runs this.
                throw RuntimeException(target as Exception)
            }

            10 -> {
                // Every output is marked released, but only outputs that have a listener are
                // notified.
                // Cleared after notifying, so a later run does not notify the same
                // listener again.
                // Cleared so the resource is released at most once.
                // Media session internals of a library: the session and output classes exist in no library.
                throw UnsupportedOperationException("session outputs release: minified media library class")
            }

            11 -> {
                // Play services clearcut internals: the task classes exist in no library.
                throw UnsupportedOperationException("query task: minified Play services internals")
            }

            12 -> {
                // The warning is logged only when fail returns true.
                // Play services RPC internals: the request class exists in no library.
                throw UnsupportedOperationException("RPC timeout: minified Play services internals")
            }

            13 -> {
                throw UnsupportedOperationException("API connection: minified Play services internals")
            }

            14 -> {
                // The disconnect reason names the client's class.
                // Play services API client internals: the classes exist in no library.
                throw UnsupportedOperationException("sign-out disconnect: minified Play services internals")
            }

            15 -> {
                // Play services sign-in helper internals: the class exists in no library.
                throw UnsupportedOperationException("sign-in result delivery: minified Play services internals")
            }

            else -> {
                // Any unhandled kind throws.
                throw NullPointerException()
            }
        }
    }
}
