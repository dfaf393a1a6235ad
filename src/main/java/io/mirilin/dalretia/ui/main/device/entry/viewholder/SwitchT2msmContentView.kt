/*
 * Saves the chosen T2MSM tab for the accessory and shows the matching usage difference from its
 * latest dashboard info. With no bound item nothing happens at all, and with no dashboard info the
 * value reads "--".
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.T2MSMCardCacheData
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo

suspend fun T2MSMViewHolder.switchContentView(tab: T2MSMCardCacheData.SelectedTab) {
    val accessoryInfo = item as AccessoryInfo? ?: return

    // update cache
    CachedDatabase.requireDatabase().getPostInfoDao().insert(DeviceCardCacheInfo(accessoryInfo.uuid, T2MSMCardCacheData(tab)))

    // The latest dashboard info is requested as NDT2MSMDashboardInfo, and either a null result or
    // a null info leads to the placeholder text.
    val dashboardInfo = (accessoryInfo.getLatestDashboardInfo<NDT2MSMDashboardInfo>())?.info

    if (dashboardInfo == null) {
        valueView.text = "--"
    } else {
        // USED pairs the used icon with normalUsage, and any other tab uses reverseUsage. Either
        // the current or the previous value may be null when passed to computeDifference.
        valueView.text = if (tab == T2MSMCardCacheData.SelectedTab.USED) {
            iconView?.setImageResource(R.drawable.sunohome_used)
            T2MSMViewHolder.computeDifference(dashboardInfo.current?.normalUsage, dashboardInfo.previous?.normalUsage)
        } else {
            iconView?.setImageResource(R.drawable.sunohome_return_for_used)
            T2MSMViewHolder.computeDifference(dashboardInfo.current?.reverseUsage, dashboardInfo.previous?.reverseUsage)
        }
    }
}
