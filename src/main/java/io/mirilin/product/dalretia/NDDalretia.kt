/*
 * Ties the socket connection to the app's visible activities through Application lifecycle
 * callbacks: a count of started activities is kept, the last stop hangs up, and each resume
 * reconnects. Hangup, reconnect and the status listener all reach the connection by casting
 * handler.taskService to SocketTaskServiceWrapperImpl, so with any other task service they do
 * nothing. The instance itself comes from the companion, which hands creation to
 * DalretiaSingleton.
 */
package io.mirilin.product.dalretia

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.services.ServiceHandler
import product.dalretia.instance.DalretiaSingleton
import io.mirilin.product.dalretia.socket.impl.websocket.services.SocketTaskServiceWrapperImpl

class NDDalretia internal constructor(val config: NDDalretiaConfig) : Application.ActivityLifecycleCallbacks {
    internal var context: Context? = null

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        @JvmField
        var mInstance: NDDalretia? = null

        /** The one instance, made on the first call; DalretiaSingleton holds the locking. */
        @JvmStatic
        fun getInstance(): NDDalretia = DalretiaSingleton.getInstance()

        @JvmStatic
        fun initialize(config: NDDalretiaConfig): NDDalretia = DalretiaSingleton.initialize(config)
    }

    val handler: NDDalretiaHandler = ServiceHandler(config)

    private var referenceCount = 0

    fun hangup() {
        (handler.taskService as? SocketTaskServiceWrapperImpl)?.disconnect()
    }

    fun reconnect() {
        (handler.taskService as? SocketTaskServiceWrapperImpl)?.connectToLongConnection()
    }

    var deviceStatusListener: NDDalretiaDeviceStatusListener? = null
        set(value) {
            field = value
            (handler.taskService as? SocketTaskServiceWrapperImpl)?.apply {
                deviceStatusListener = value
                connectionHandler?.statusListener = value
            }
        }

    override fun onActivityResumed(activity: Activity) {
        reconnect()
    }

    override fun onActivityStarted(activity: Activity) {
        referenceCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Started minus stopped activities; e.g. A starts (1), B starts (2), A stops (1), B stops
        // (0), and only then is the connection hung up.
        referenceCount--
        if (referenceCount == 0) {
            hangup()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // do nothing.
    }

    override fun onActivityPaused(activity: Activity) {
        // do nothing.
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing.
    }

    override fun onActivityDestroyed(activity: Activity) {
        // do nothing.
    }
}
