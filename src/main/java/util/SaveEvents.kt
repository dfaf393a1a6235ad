package util

import app.cache.db.EventDao
import io.mirilin.dalretia.storage.db.data.convertToDBInfo
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvents

/** Stores the fetched events in their order; an empty list still reaches insertEvents. */
suspend fun saveEvents(eventDao: EventDao, events: NDEvents) {
    eventDao.insertEvents(events.events.map { it.convertToDBInfo() })
}
