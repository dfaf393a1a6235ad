/*
 * Cached card state whose selected tab can change, starting on CURRENT.
 */
package io.mirilin.dalretia.storage.cache.data

class SmartMeterCardCacheData(
    var selectedTab: SelectedTab = SelectedTab.CURRENT
) : CacheData() {

    enum class SelectedTab {
        CURRENT,
        TODAY
    }

}
