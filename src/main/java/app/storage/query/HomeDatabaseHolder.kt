package app.storage.query

import io.mirilin.dalretia.storage.cache.dao.HomePostDao_Impl

/**
 * The home_post DAO as the query classes name it: its converter and adapters.
 */
typealias HomeDatabaseHolder = HomePostDao_Impl
