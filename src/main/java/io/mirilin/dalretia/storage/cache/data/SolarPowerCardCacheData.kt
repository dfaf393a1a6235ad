/*
 * Cached solar card state whose selected tab can change, starting on CURRENT.
 */
package io.mirilin.dalretia.storage.cache.data

class SolarPowerCardCacheData(
    var selectedTab: SelectedTab = SelectedTab.CURRENT
) : CacheData() {

    enum class SelectedTab {
        CURRENT,
        TODAY
    }

}
