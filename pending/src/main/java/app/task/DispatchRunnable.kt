package app.task

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import app.api.ApiConnection
import app.api.ApiRequest
import app.api.SignInHelper
import app.binding.BottomSheetBinding
import app.connection.ConnectionEntry
import app.core.ImageUtils.Companion.formatDuration
import app.core.ImageUtils.Companion.logFormatted
import app.deferred.DeferredCall
import app.events2.CursorMapperRegistry
import app.instanceid.IntentRequest
import app.binding.ScanBleDeviceBinding
import app.measurement.BackgroundTransition
import app.measurement.ConfigFetcher
import app.measurement.EventStore
import app.measurement.FeatureFlags
import app.measurement.MeasurementHost
import app.measurement.NetworkChecker
import app.measurement.ScreenService
import app.measurement.SessionTracker
import app.measurement.UploadAlarm
import app.measurement.UploadManager
import app.measurement.UploadOptions
import app.measurement.UploadScheduler
import app.measurement.UploadTrigger
import app.measurement.WorkerComponent
import app.media.MediaSession
import app.query.QueryTask
import app.resource.ReleasableResource
import app.rpc.RpcClient
import app.rpc.RpcConnection
import app.rpc.RpcRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.clearcut.m0_2
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * `kind` selects the action taken on `target`. The secondary constructors fix `kind` to 3, 5 or 16
 * and do not keep their other arguments.
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {
    constructor(
        trigger: UploadTrigger?,
        flag: Boolean,
    ) : this(trigger, 3)

    constructor(
        manager: UploadManager?,
        options: UploadOptions?,
    ) : this(manager, 5)

    constructor(
        request: ApiRequest?,
        entry: ConnectionEntry?,
    ) : this(entry, 16)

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
                val request = target as IntentRequest
                val action = request.intent.action
                Log.w(
                    "FirebaseInstanceId",
                    "Service took too long to process intent: $action App may get closed."
                )
                request.completion.complete(null)
                return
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
                (target as UploadTrigger).manager.runPendingWork()
            }

            4 -> {
                val transition = target as BackgroundTransition
                val holder = transition.sessionHolder
                (holder.h as SessionTracker).checkOnWorkerThread()
                val tracker = holder.h as SessionTracker
                val logger = (tracker.host as MeasurementHost).log
                MeasurementHost.ensureActive(logger)
                logger.verbose.log("Application going to the background")
                val host = tracker.host as MeasurementHost
                var engaged = true
                // The background state is persisted only when that feature flag is on.
                if (host.config.isEnabled(null, FeatureFlags.persistBackgroundState)) {
                    val prefs = host.prefs
                    MeasurementHost.ensureStarted(prefs)
                    prefs.backgroundFlag.setValue(true)
                }

                val bundle = Bundle()
                // When config is deferred, no engagement is recorded and the event is logged with
                // an empty bundle.
                if (!host.config.isDeferred()) {
                    val engagement = tracker.engagementTracker
                    (engagement.owner as WorkerComponent).verifyWorkerThread()
                    val trackTime = host.config.isEnabled(null, FeatureFlags.trackEngagementTime)
                    val elapsed = transition.elapsedTime
                    if (trackTime) {
                        val previous = engagement.lastTimestamp
                        // Updated before computing the delta, so the next interval starts here.
                        // For example, a previous value of 5000 and an elapsed time of 8000 give
                        // "_et" = 3000.
                        engagement.lastTimestamp = elapsed
                        bundle.putLong("_et", elapsed - previous)
                        val screens = host.screens
                        MeasurementHost.ensureInitialized(screens)
                        ScreenService.addScreenParams(screens.currentScreen(true), bundle, true)
                    } else {
                        // With time tracking off, the engagement is still recorded but marked as
                        // not engaged.
                        engaged = false
                    }

                    engagement.recordEngagement(elapsed, false, engaged)
                }

                val events = host.events
                MeasurementHost.ensureInitialized(events)
                // The "_ab" event is logged with origin "auto" in every case.
                events.logEvent(transition.timestamp, bundle, "auto", "_ab")
            }

            5 -> {
                // Each component is created, initialized and stored on the manager before
                // `initialized` is set and pending work runs.
                val manager = target as UploadManager

                val worker = manager.host.worker
                MeasurementHost.ensureActive(worker)
                worker.checkOnWorkerThread()
                val store = EventStore(manager)
                store.initialize()
                manager.store = store
                val host = manager.host
                host.config.source = manager.source
                val scheduler = UploadScheduler(manager)
                scheduler.initialize()
                manager.scheduler = scheduler
                val alarm = UploadAlarm(manager)
                alarm.initialize()
                manager.alarm = alarm
                val networkChecker = NetworkChecker(manager, 1)
                networkChecker.initialize()
                manager.networkChecker = networkChecker
                val configFetcher = ConfigFetcher(manager)
                configFetcher.initialize()
                manager.configFetcher = configFetcher
                manager.trigger = UploadTrigger(manager)
                // A mismatch is only logged; initialization continues.
                if (manager.registeredComponents !== manager.expectedComponents) {
                    val logger = host.log
                    MeasurementHost.ensureActive(logger)
                    logger.error.logWithArgs(
                        manager.registeredComponents,
                        "Not all upload components initialized",
                        manager.expectedComponents
                    )
                }

                manager.initialized = true
                val hostWorker = host.worker
                MeasurementHost.ensureActive(hostWorker)
                hostWorker.checkOnWorkerThread()
                manager.getDatabase().prune()
                val prefs = host.prefs
                MeasurementHost.ensureStarted(prefs)
                val firstOpenTime = prefs.firstOpenTime
                // The first open time is set only once, while it is still 0.
                if (firstOpenTime.getTime() == 0L) {
                    firstOpenTime.setTime(System.currentTimeMillis())
                }

                // Runs last, after the database has been pruned and the first open time has been
                // recorded.
                manager.runPendingWork()
            }

            6 -> {
                (target as DeferredCall).perform()
            }

            7 -> {
                val connection = target as RpcConnection
                synchronized(connection.lock) {
                    val client = connection.client as RpcClient?
                    if (client != null) {
                        client.flushPending()
                    }
                }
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
                val session = target as MediaSession
                for (output in session.outputs) {
                    // Every output is marked released, but only outputs that have a listener are
                    // notified.
                    output.markReleased(true)
                    val listener = output.releaseListener
                    if (listener != null) {
                        listener.onReleased(output.surface)
                        // Cleared after notifying, so a later run does not notify the same
                        // listener again.
                        output.releaseListener = null
                        output.token = null
                    }
                }

                val dataLogger = session.backgroundDataLogger
                val resource = dataLogger.resource as ReleasableResource?
                if (resource != null) {
                    resource.release()
                    // Cleared so the resource is released at most once.
                    dataLogger.resource = null
                }

                dataLogger.listener = null
            }

            11 -> {
                val task = target as QueryTask
                (task.source as CursorMapperRegistry)
                    .submit(m0_2(task, 17))
            }

            12 -> {
                val timeout = IOException("TIMEOUT")
                if ((target as RpcRequest).fail(timeout)) {
                    // The warning is logged only when fail returns true.
                    Log.w("Rpc", "No response")
                }
            }

            13 -> {
                (target as ApiConnection).connect()
            }

            14 -> {
                val client = ((target as m0_2).g as ApiConnection).client
                // The disconnect reason names the client's class.
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }

            15 -> {
                (target as SignInHelper).callbacks.deliverResult(ConnectionResult(4))
            }

            else -> {
                // Any unhandled kind throws.
                throw NullPointerException()
            }
        }
    }
}
