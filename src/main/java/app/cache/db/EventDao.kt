package app.cache.db

import androidx.lifecycle.LiveData
import io.mirilin.dalretia.storage.db.data.NDEventInfo
import io.mirilin.dalretia.storage.db.data.collection.LatestEvent

/**
 * The event history of the devices; [EventDaoImpl] binds it to the event table.
 */
interface EventDao {
    suspend fun deleteHistory(deviceUuid: String)

    suspend fun insertEvents(events: List<NDEventInfo>)

    suspend fun setAllEventRead()

    suspend fun deleteAll()

    suspend fun setEventRead(deviceUuid: String)

    suspend fun getLatestEventsOfAccessories(): List<LatestEvent>

    fun queryEvent(): LiveData<List<LatestEvent>>
}
