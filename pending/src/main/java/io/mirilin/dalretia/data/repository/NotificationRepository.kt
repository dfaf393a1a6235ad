package io.mirilin.dalretia.data.repository

import eventdb.EventDao
import eventsync.insertEvents
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.NDEventInfo
import io.mirilin.product.dalretia.services.notification.NotificationService

class NotificationRepository(
    private val eventDao: EventDao,
    private val notificationService: NotificationService,
    private val deviceManager: HemsDeviceRepository
) {

    suspend fun setAllEventRead() {
        eventDao.setAllEventRead()
    }

    suspend fun setEventRead(event: NDEventInfo) {
        eventDao.setEventRead(event.deviceUuid)
    }

    /**
     * Gateways sync first so events can be matched to current accessories.
     */
    suspend fun syncLatestEvent() {
        deviceManager.syncGateways()
        val response = notificationService.getLatestsEvents()
        // On a failed or empty response, cleanup still runs against the events already stored.
        if (response.isSuccessful && response.body != null) {
            val events = response.body!!
            eventDao.insertEvents(events)
        }

        val events = eventDao.getLatestEventsOfAccessories()
        // Events whose accessory no longer exists lose their whole history for that device.
        events.filter { it.accessory == null }
            .forEach { event ->
                eventDao.deleteHistory(event.event.deviceUuid)
            }
    }
}
