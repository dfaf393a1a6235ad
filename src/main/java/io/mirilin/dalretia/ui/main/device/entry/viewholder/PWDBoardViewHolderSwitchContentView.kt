/*
 * Switches a PWD board card to a tab: it saves the choice to the card cache under the accessory
 * uuid, then fills the summary text and trend icon from the latest dashboard delta.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.PWDBoardCardCacheData
import io.mirilin.dalretia.storage.cache.data.PWDBoardCardCacheData.SelectedTab
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardDashboardInfo

internal suspend fun PWDBoardViewHolder.switchTabContent(selectedTab: SelectedTab) {
    // A null item stops here before any save; a non-null item of another type makes the cast
    // throw.
    val accessory = item as AccessoryInfo? ?: return

    // The tab is saved before the data check, so it is kept even when no data exists.
    CachedDatabase.cacheHolder.requireDatabase().getPostInfoDao().insert(DeviceCardCacheInfo(accessory.uuid, PWDBoardCardCacheData(selectedTab)))
    val delta = (accessory.getLatestDashboardInfo<NDPWDBoardDashboardInfo>())?.info
    if (delta == null) {
        summaryText.text = "--"
    } else {
        // Every tab except USED shows reverse usage with a downward icon, and USED shows normal
        // usage with an upward one.
        summaryText.text = if (selectedTab != SelectedTab.USED) {
            trendImage.setImageResource(R.drawable.ic_trend_down)
            PWDBoardViewHolder.formatDifference(this, delta.current?.reverseUsage, delta.previous?.reverseUsage)
        } else {
            trendImage.setImageResource(R.drawable.ic_trend_up)
            PWDBoardViewHolder.formatDifference(this, delta.current?.normalUsage, delta.previous?.normalUsage)
        }
    }
}
