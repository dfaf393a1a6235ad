package app.camera

import app.cache.DeviceCacheHolder

/**
 * The camera playback repository is the device cache holder: the handler whose device service
 * lists the videos and the cache database that keeps them (the view model factory passes it
 * where this type is expected).
 */
typealias CameraPlaybackRepository = DeviceCacheHolder
