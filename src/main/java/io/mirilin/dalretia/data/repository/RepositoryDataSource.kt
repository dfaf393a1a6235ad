package io.mirilin.dalretia.data.repository

import app.cache.DeviceCacheHolder

/**
 * The camera playback data source: the handler's device service and the cache database, which
 * [DeviceCacheHolder] holds (the view model factory passes it where a data source is expected).
 */
typealias RepositoryDataSource = DeviceCacheHolder
