/*
 * Saves the chosen fuel cell tab for the bound accessory, then fills the card's two text views
 * from the accessory's latest dashboard info.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.R
import com.google.common.reflect.MergedHelpers
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.FuelCellCardCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell.NDFuelCellDashboardInfo

// Stores the chosen tab, then fills the card with the dashboard values for it.
suspend fun FuelCellViewHolder.switchContentView(
    tab: FuelCellCardCacheData.SelectedTab,
) {
    // With no bound item, nothing is stored or shown.
    val info = item as AccessoryInfo? ?: return

    val cacheHolder = CachedDatabase.cacheHolder
    // Storing the tab before the display update lets refreshDashboardInfo restore it on the next
    // bind.
    cacheHolder.requireDatabase().getPostInfoDao().insert(
        DeviceCardCacheInfo(info.uuid, FuelCellCardCacheData(tab))
    )
    val status =
        (info.getLatestDashboardInfo<NDFuelCellDashboardInfo>())?.info

    if (status == null) {
        summaryText.text = "--"
        todayValue.text = "--"
    } else {
        todayValue.text = if (status.powerGenerationStatus != null) {
            with(context) {
                status.powerGenerationStatus?.let {
                    // Looks the label up by a name built from the status value. getIdentifier
                    // returns 0 when no such string exists, and that selects the generic fallback
                    // text.
                    val id = resources.getIdentifier(
                        "fuel_cell_power_generation_status_${it.status}",
                        "string",
                        packageName,
                    )
                    if (id == 0) {
                        getString(R.string.fuel_cell_switch_content_view_item)
                    } else {
                        getString(id)
                    }
                }
            }
        } else {
            "--"
        }
        summaryText.text = if (tab == FuelCellCardCacheData.SelectedTab.NOW) {
            MergedHelpers.formatNumberTextOrDash(status.instanceElectricity, 0)
        } else {
            // Other tabs show current minus previous generation to one decimal, so 130.5 and 128.0
            // give 2.5. If either side is missing or cannot be parsed, the text stays "--".
            val today = status.previous?.generated?.toDoubleOrNull()
            val now = status.current?.generated?.toDoubleOrNull()
            var result = "--"
            if (today != null && now != null) {
                result = MergedHelpers.formatNumberOrDash(now - today, 1)!!
            }
            result
        }
    }

}
