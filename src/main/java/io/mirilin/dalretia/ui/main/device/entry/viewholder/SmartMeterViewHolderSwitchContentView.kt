/*
 * Applies a smart meter card tab: it stores the tab in the card cache under the accessory uuid,
 * then chooses which label is enabled and which of the detail or summary views is shown.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import androidx.core.view.isVisible
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.SmartMeterCardCacheData
import io.mirilin.dalretia.storage.cache.data.SmartMeterCardCacheData.SelectedTab
import io.mirilin.dalretia.storage.cache.data.SmartMeterCardCacheData.SelectedTab.CURRENT
import io.mirilin.dalretia.storage.cache.data.SmartMeterCardCacheData.SelectedTab.TODAY

internal suspend fun SmartMeterViewHolder.switchContentView(selectedTab: SelectedTab) {
    (item as AccessoryInfo?)?.let { info ->
        CachedDatabase.cacheHolder.requireDatabase().getPostInfoDao().insert(DeviceCardCacheInfo(info.uuid, SmartMeterCardCacheData(selectedTab)))
    }
    // A null item skips the cache write, yet the views still switch.
    when (selectedTab) {
        // CURRENT enables the mode label and shows the summary and skin image, and TODAY does the
        // reverse.
        CURRENT -> {
            modeText.isEnabled = true
            nameText.isEnabled = false
            detailLayout.isVisible = false
            summaryLayout.isVisible = true
            skinImage.isVisible = true
        }
        TODAY -> {
            modeText.isEnabled = false
            nameText.isEnabled = true
            detailLayout.isVisible = true
            summaryLayout.isVisible = false
            skinImage.isVisible = false
        }
    }
}
