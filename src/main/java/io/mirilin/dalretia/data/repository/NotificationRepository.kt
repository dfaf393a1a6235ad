/*
 * Keeps one shared repository for notification events, backed by a local event table. Sync
 * refreshes gateways, stores the server's latest events, then drops history for events with no
 * accessory. Read-state changes go straight to the table.
 */
package io.mirilin.dalretia.data.repository

import android.annotation.SuppressLint
import app.cache.db.EventDao
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.NDEventInfo
import io.mirilin.dalretia.storage.db.data.convertToDBInfo
import io.mirilin.product.dalretia.services.notification.NotificationService

class NotificationRepository(
    private val eventDao: EventDao,
    val notificationService: NotificationService,
    val deviceManager: HemsDeviceRepository
) {
    val database: EventDao get() = eventDao

    companion object{

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: NotificationRepository? = null

        /**
         * Arguments count only on the first call; later calls return the first instance and ignore
         * them.
         */
        fun getInstance(
            notificationService: NotificationService,
            deviceManager: HemsDeviceRepository,
            database: EventDao
        ): NotificationRepository =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                instance ?: NotificationRepository(database, notificationService, deviceManager).also { instance = it }
            }
    }

    suspend fun setAllEventRead() {
        eventDao.setAllEventRead()
    }

    suspend fun setEventRead(event: NDEventInfo) {
        eventDao.setEventRead(event.deviceUuid)
    }

    suspend fun syncLatestEvent() {
        deviceManager.syncGateways()
        val response = notificationService.getLatestsEvents()
        // On failure or an empty body nothing is inserted, but the cleanup below still runs.
        if (response.isSuccessful && response.body != null) {
            val events = response.body!!
            eventDao.insertEvents(events.events.map { it.convertToDBInfo() })
        }

        val events = eventDao.getLatestEventsOfAccessories()
        events.filter { it.accessory == null }
            .forEach { event ->
                eventDao.deleteHistory(event.event.deviceUuid)
            }
    }
}
