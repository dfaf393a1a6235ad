/*
 * Cached state holding one selected tab, which is USED unless the caller gives another.
 */
package io.mirilin.dalretia.storage.cache.data

class PWDBoardCardCacheData(
    val selectedTab: SelectedTab = SelectedTab.USED
) : CacheData() {
    enum class SelectedTab {
        USED, SOLD
    }
}
