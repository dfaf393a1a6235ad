/*
 * Cached screen state holding the selected tab, defaulting to electricity balance.
 */
package io.mirilin.dalretia.storage.cache.data

class SmartMeterCacheData(
    val selectedTab: SelectedTab = SelectedTab.ELECTRICITY_BALANCE
): CacheData() {


    enum class SelectedTab {
        ELECTRICITY_BALANCE,
        POWER_HISTORY
    }

}
