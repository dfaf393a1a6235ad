package app.cache.db

/**
 * The event history of the devices; [EventDaoImpl] binds it to the event table.
 */
interface EventDao {
    suspend fun deleteHistory(deviceUuid: String)
}
