/*
 * Open, empty base type that the cache data classes here extend.
 */
package io.mirilin.dalretia.storage.cache.data

open class CacheData {
}
