package app.storage.query

/**
 * The cached service details.
 */
abstract class ConfigStore {
    abstract suspend fun clear()
}
