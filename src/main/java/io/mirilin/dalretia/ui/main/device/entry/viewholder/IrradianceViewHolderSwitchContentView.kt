/*
 * Saves the chosen irradiance tab for the bound accessory. It then shows either temperature or
 * irradiance from the latest dashboard reading and swaps the card icon to match.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.IrradianceCacheData
import io.mirilin.dalretia.storage.cache.data.IrradianceCacheData.SelectedTab
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDKippZonenRT1DashboardInfo

internal suspend fun IrradianceViewHolder.switchContentView(tab: SelectedTab) {
    // Without a bound accessory, nothing is saved or shown.
    val info = item as AccessoryInfo? ?: return

    // Saving first means a later refreshDashboardInfo reads this tab back.
    CachedDatabase.requireDatabase().getPostInfoDao()
        .insert(DeviceCardCacheInfo(info.uuid, IrradianceCacheData(selectedTab = tab)))

    val dashboardInfo = (info.getLatestDashboardInfo<NDKippZonenRT1DashboardInfo>())?.info
    // With no reading yet, both the value and its unit label show dashes.
    if (dashboardInfo == null) {
        summaryText.text = "--"
        titleText.text = "--"
    } else {
        // Temperature is formatted with one decimal place and irradiance with none.
        summaryText.text =
            if (tab == SelectedTab.TEMPERATURE) {
                titleText.text = "\u2103"
                com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(dashboardInfo.temperature, 1)
            } else {
                titleText.text = "W/\u33A1"
                com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(dashboardInfo.irradiance, 0)
            }
    }

    // The icon follows the tab even when there is no reading.
    if (tab == SelectedTab.TEMPERATURE) {
        iconView.setImageResource(R.drawable.img_eco_card_img_sun_temp)
    } else {
        iconView.setImageResource(R.drawable.img_eco_card_img_sun)
    }
}
