package app.crashlytics

import android.content.Context
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import api.ApiClient
import app.switchmap.SwitchMapChecker
import app.switchmap.SwitchMapContext
import app.util.AppUtils
import app.util2.ConnectivityReceiver
import app.util2.MediaHolder
import binder.ParcelHelper
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.TelemetryData
import com.google.firebase.crashlytics.internal.common.d_2
import com.squareup.picasso.p_2
import java.util.ArrayDeque
import kotlin.reflect.jvm.internal.impl.types.L_2
import kotlin.reflect.jvm.internal.impl.types.checker.c
import symbols.CallableSymbol
import symbols.TypeSymbol
import tasks.ActionLabel
import tasks.RemoteConfigTask
import tasks.StatusSwitchMap
import telemetry.FetchCompleteCallback
import telemetry.TelemetryServiceClient
import telemetry.TelemetryServiceProxy

/**
 * The three fields are reused per constructor: lock, data and initialized mean different things
 * depending on which constructor built the instance.
 */
internal class ServiceConnector : c {
    @JvmField val lock: Any?
    @JvmField var data: Any? = null
    @JvmField var initialized = false

    constructor() {
        lock = Any()
    }

    constructor(first: CallableSymbol, second: CallableSymbol, flag: Boolean) {
        this.initialized = flag
        this.lock = first
        this.data = second
    }

    constructor(holder: p_2, features: Array<Feature>?, enabled: Boolean) {
        this.data = holder
        this.lock = features
        // Stays false whenever features is null, even if enabled is true.
        this.initialized = (features != null && enabled)
    }

    constructor(context: Context) {
        this.initialized = false
        this.lock = context
    }

    constructor(context: Context, handler: Handler, listener: MediaHolder) {
        this.lock = context.applicationContext
        this.data = ConnectivityReceiver(this, handler, listener)
    }

    override fun a(c1: L_2, c2: L_2): Boolean {
        return if (c1 == c2) {
            true
        } else {
            val first = c1.i()
            val second = c2.i()
            if (first is TypeSymbol && second is TypeSymbol) {
                // Valid only for instances built with the two-CallableSymbol constructor; other
                // constructors leave lock and data as other types.
                val symbolContext = SwitchMapContext(this.lock as CallableSymbol, this.data as CallableSymbol)
                SwitchMapChecker.areEquivalent(first, second, this.initialized, symbolContext)
            } else {
                false
            }
        }
    }

    fun writeTelemetryData(client: ApiClient, completion: ActionLabel) {
        val callback = (data as p_2).g as FetchCompleteCallback
        val proxy = (client as TelemetryServiceClient).getService() as TelemetryServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        val marker = ParcelHelper.marker
        // A leading 0/1 tells the receiver whether a payload follows
        val telemetryData: Parcelable? = callback.telemetryData as TelemetryData?
        if (telemetryData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            telemetryData.writeToParcel(parcel, 0)
        }
        try {
            // Flag 1 is FLAG_ONEWAY, so there is no reply parcel and the call returns without
            // waiting for the remote side.
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // Completion is reported once the one-way call has been sent, not when the remote side has
        // processed it.
        completion.complete(null)
    }

    fun getUnityVersion(): String? {
        // The lookup runs once; a missing resource is cached as null and not looked up again.
        if (!this.initialized) {
            val context = this.lock as Context
            val resId = d_2.f(context, "com.google.firebase.crashlytics.unity_version", "string")
            var version: String?
            if (resId != 0) {
                val string = context.resources.getString(resId)
                version = string
                val message = AppUtils.appendString(("Unity Editor version is: "), string)
                // Level 3 is Log.DEBUG.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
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
            (this.lock as android.content.Context).unregisterReceiver(this.data as ConnectivityReceiver?)
            this.initialized = false
        }
    }

    fun enqueue(listener: StatusSwitchMap) {
        // The queue is created lazily on the first enqueue, so data stays null until then.
        synchronized(lock!!) {
            if (this.data == null) {
                this.data = ArrayDeque<StatusSwitchMap>()
            }
            (this.data as ArrayDeque<StatusSwitchMap>).add(listener)
        }
    }

    fun drainQueue(task: RemoteConfigTask) {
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
            val listener: StatusSwitchMap = synchronized(lock!!) {
                val next = (data as ArrayDeque<StatusSwitchMap>).poll()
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
