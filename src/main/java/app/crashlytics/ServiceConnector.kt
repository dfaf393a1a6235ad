package app.crashlytics

import android.content.Context
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.content.BroadcastReceiver
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.TaskApiCall
import app.util.AppUtils
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.TelemetryData
import java.util.ArrayDeque
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

/**
 * The three fields are reused per constructor: lock, data and initialized mean different things
 * depending on which constructor built the instance.
 */
internal class ServiceConnector : KotlinTypeChecker.TypeConstructorEquality {
    @JvmField val lock: Any?
    @JvmField var data: Any? = null
    @JvmField var initialized = false

    constructor() {
        lock = Any()
    }

    constructor(first: CallableDescriptor, second: CallableDescriptor, flag: Boolean) {
        this.initialized = flag
        this.lock = first
        this.data = second
    }

    constructor(holder: TaskApiCall.Builder<*, *>, features: Array<Feature>?, enabled: Boolean) {
        this.data = holder
        this.lock = features
        // Stays false whenever features is null, even if enabled is true.
        this.initialized = (features != null && enabled)
    }

    constructor(context: Context) {
        this.initialized = false
        this.lock = context
    }

    constructor(context: Context, handler: Handler, listener: Any?) {
        this.lock = context.applicationContext
        // The receiver and its listener type are package-private in ExoPlayer.
        this.data = listener?.let { throw UnsupportedOperationException("audio becoming noisy receiver: package-private ExoPlayer class") }
    }

    override fun equals(c1: TypeConstructor, c2: TypeConstructor): Boolean {
        return if (c1 == c2) {
            true
        } else {
            val first = c1.declarationDescriptor
            val second = c2.declarationDescriptor
            if (first is TypeParameterDescriptor && second is TypeParameterDescriptor) {
                // Valid only for instances built with the two-CallableDescriptor constructor; other
                // constructors leave lock and data as other types.
                val symbolContext = { x: Any?, y: Any? -> x == this.lock as CallableDescriptor && y == this.data as CallableDescriptor }
                DescriptorEquivalenceForOverrides.INSTANCE.areTypeParametersEquivalent(first, second, this.initialized, symbolContext)
            } else {
                false
            }
        }
    }

    fun writeTelemetryData(client: Api.AnyClient, completion: TaskCompletionSource<Any?>) {
        // A leading 0/1 tells the receiver whether a payload follows
        // Flag 1 is FLAG_ONEWAY, so there is no reply parcel and the call returns without
        // waiting for the remote side.
        // Completion is reported once the one-way call has been sent, not when the remote side has
        // processed it.
        // The call holder, the telemetry service client and its binder proxy are minified Play
        // services internals.
        throw UnsupportedOperationException("client telemetry write: minified Play services internals")
    }

    fun getUnityVersion(): String? {
        // The lookup runs once; a missing resource is cached as null and not looked up again.
        if (!this.initialized) {
            val context = this.lock as Context
            // Crashlytics' resource lookup (CommonUtils.getResourcesIdentifier); Crashlytics is not in the build.
            val resId: Int = throw UnsupportedOperationException("CommonUtils.getResourcesIdentifier: Crashlytics is not in the build")
            var version: String?
            if (resId != 0) {
                val string = context.resources.getString(resId)
                version = string
                val message = AppUtils.appendString(("Unity Editor version is: "), string)
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
            } else {
                version = null
            }
            this.data = version
            this.initialized = true
        }
        return this.data as String? ?: null
    }

    fun unregisterUnityReceiver() {
        // Unregisters at most once; the flag stops a second call from unregistering a receiver
        // that is no longer registered.
        if (this.initialized) {
            (this.lock as android.content.Context).unregisterReceiver(this.data as BroadcastReceiver?)
            this.initialized = false
        }
    }

    fun enqueue(listener: OnCompleteListener<Any?>) {
        // The queue is created lazily on the first enqueue, so data stays null until then.
        synchronized(lock!!) {
            if (this.data == null) {
                this.data = ArrayDeque<OnCompleteListener<Any?>>()
            }
            (this.data as ArrayDeque<OnCompleteListener<Any?>>).add(listener)
        }
    }

    fun drainQueue(task: Task<Any?>) {
        // Only one caller drains at a time; the flag is cleared once the queue is empty
        synchronized(lock!!) {
            // A second caller that finds the flag already set returns at once, so the thread
            // draining now also delivers entries enqueued meanwhile.
            if (data == null || initialized) return
            initialized = true
        }
        while (true) {
            // Each entry is taken under the lock, but onComplete runs outside it, so a listener
            // may call enqueue without deadlocking.
            val listener: OnCompleteListener<Any?> = synchronized(lock!!) {
                val next = (data as ArrayDeque<OnCompleteListener<Any?>>).poll()
                if (next == null) {
                    // The flag is cleared in the same locked block that saw the queue empty, so a
                    // later enqueue is always followed by a fresh drain.
                    initialized = false
                    return
                }
                next
            }
            listener.onComplete(task)
        }
    }
}
