/*
 * Cached state holding an unchangeable USED or SOLD tab, defaulting to USED.
 */
package io.mirilin.dalretia.storage.cache.data

class T2MSMCardCacheData(
    val selectedTab: SelectedTab = SelectedTab.USED
): CacheData() {


    enum class SelectedTab {
        USED,
        SOLD
    }

}
