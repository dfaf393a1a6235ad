package app.cache.db

/**
 * The database's apiConfig() accessor hands out the event DAO ([EventDaoImpl]) under this name.
 */
typealias ApiConfig = EventDao
