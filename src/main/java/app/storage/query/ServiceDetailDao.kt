package app.storage.query

/**
 * The service detail DAO as the repositories and query classes name it.
 */
typealias ServiceDetailDao = ConfigStore
