/*
 * Cache state for the fuel cell card, recording the selected tab, which defaults to NOW.
 */
package io.mirilin.dalretia.storage.cache.data

class FuelCellCardCacheData(
    val selectedTab: SelectedTab = SelectedTab.NOW
) : CacheData() {

    enum class SelectedTab {
        NOW,
        TODAY
    }
}
