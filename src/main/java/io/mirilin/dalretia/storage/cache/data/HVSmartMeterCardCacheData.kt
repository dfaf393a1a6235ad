/*
 * Cache state for this card, recording the selected tab, which is mutable and defaults to DEMAND.
 */
package io.mirilin.dalretia.storage.cache.data

class HVSmartMeterCardCacheData(
    var selectedTab: SelectedTab = SelectedTab.DEMAND
) : CacheData() {
    enum class SelectedTab {
        DEMAND,
        TODAY
    }
}
