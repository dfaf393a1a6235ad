package io.mirilin.dalretia.data.repository

import android.annotation.SuppressLint
import app.cache.db.ApiConfig
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.NDEventInfo
import io.mirilin.product.dalretia.services.notification.NotificationService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Holds coroutine work on a MainScope; IO work is moved off the main thread per call with
 * Dispatchers.IO.
 */
@SuppressLint("StaticFieldLeak")
class NotificationRepository constructor(
    notificationService: NotificationService,
    deviceManager: HemsDeviceRepository,
    database: ApiConfig) : CoroutineScope {
    private val context: CoroutineScope = MainScope()
    /**
     * Delegates to the MainScope above, so launches started here are never cancelled by a
     * lifecycle owner.
     */
    override val coroutineContext: CoroutineContext get() = context.coroutineContext

    val notificationService: NotificationService = notificationService
    val deviceManager: HemsDeviceRepository = deviceManager
    val database: ApiConfig = database

    companion object{

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: NotificationRepository? = null
    }

    /**
     * Fire-and-forget: callers get no result or error back from these launches.
     */
    fun setAllEventRead() {
        launch(Dispatchers.IO, block = setAllEventReadBlock(this))
    }

    fun setEventRead(event: NDEventInfo) {
        launch(Dispatchers.IO, block = setEventReadBlock(this, event))
    }


    fun syncLatestEvent() {
        launch(Dispatchers.IO, block = syncLatestEventBlock(this))
    }

}
