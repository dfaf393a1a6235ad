/*
 * Cache state for the irradiance card, recording the selected tab, which defaults to TEMPERATURE.
 */
package io.mirilin.dalretia.storage.cache.data

class IrradianceCacheData(
    val selectedTab: SelectedTab = SelectedTab.TEMPERATURE
) : CacheData() {
    enum class SelectedTab {
        TEMPERATURE,
        IRRADIANCE
    }
}
