/*
 * Cache state for a home post, recording whether its animation has already played.
 */
package io.mirilin.dalretia.storage.cache.data

class FeeReportPostCacheData(
    var isPlayedAnimation: Boolean = false
) : CacheData() {
}
