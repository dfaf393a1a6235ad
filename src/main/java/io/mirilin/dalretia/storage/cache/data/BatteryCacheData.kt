/*
 * Cache state for the battery card, recording the selected tab, which defaults to REMAIN.
 */
package io.mirilin.dalretia.storage.cache.data

class BatteryCacheData(
    val selectedTab: SelectedTab = SelectedTab.REMAIN
) : CacheData() {
    enum class SelectedTab {
        REMAIN,
        POWER,
    }
}
