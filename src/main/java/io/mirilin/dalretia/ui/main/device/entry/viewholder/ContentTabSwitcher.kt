/*
 * Renders one of two tabs on a SelreRoViewHolder card and remembers the choice. applyContentTab
 * first writes the tab to the cache under the accessory uuid. It then fills batteryImage,
 * capacityText, rateText and statusText from the AccessoryStatus in stateHolder.second. REMAIN
 * shows stored charge as a percentage, kWh or amps, and POWER shows instant power in kW. A missing
 * status or a disconnected or undetermined plug falls back to dashes or a status string, and both
 * tabs end by calling updateButtonState and updateOperationStatus when accessoryInfo is set.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData
import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData.SelectedTab
import io.mirilin.dalretia.ui.main.device.entry.viewholder.adapter.selrero.VehiclePlugStatus
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import kotlin.math.abs
import app.selvevio.AccessoryStatus
import com.google.common.reflect.MergedHelpers
import parsing.NumberParser
import java.math.RoundingMode

/**
 * Runs in a coroutine because the cache insert suspends. When accessoryInfo is null the tab is not
 * saved, and the image, button and operation-status calls at the end of each branch are skipped.
 */
internal suspend fun SelreRoViewHolder.applyContentTab(tab: SelectedTab) {
    // Remember the chosen tab for this accessory
    accessoryInfo?.let { info ->
        val cacheDao = CachedDatabase.cacheHolder.requireDatabase().getPostInfoDao()
        // Stores an SelreRoCacheData holding only the tab, so any other cached fields for this
        // uuid are replaced.
        cacheDao.insert(
            DeviceCardCacheInfo(info.uuid, SelreRoCacheData(tab))
        )
    }
    when (tab) {
        SelectedTab.REMAIN -> {
            // REMAIN disables leftLabel and enables rightLabel, and POWER does the reverse, so
            // exactly one label is disabled at a time.
            leftLabel.isEnabled = false
            rightLabel.isEnabled = true
            val state = stateHolder.second as AccessoryStatus?
            if (state == null) {
                SelreRoViewHolder.setBatteryImage(batteryImage, -1)
                capacityText.text = "--"
                rateText.text = "--"
                statusText.text = "--"
            } else {
                when (state.getVehiclePlugStatus()) {
                    VehiclePlugStatus.DISCONNECTED -> {
                        SelreRoViewHolder.setBatteryImage(batteryImage, -1)
                        capacityText.text = "--"
                        rateText.text = "--"
                        statusText.setText(R.string.dashboard_sts_vehicle_disconnected)
                        // Only the disconnected case disables actionButton here, and
                        // updateButtonState is still called afterwards for the same accessory.
                        actionButton.isEnabled = false
                    }

                    VehiclePlugStatus.UNDETERMINED -> {
                        SelreRoViewHolder.setBatteryImage(batteryImage, -1)
                        capacityText.text = "--"
                        rateText.text = "--"
                        statusText.setText(R.string.dashboard_sts_undetermined_default)
                    }

                    else -> {
                        // Units follow a priority: a stored percentage beats stored kWh, which
                        // beats instant current, so a status carrying both percent and kWh shows
                        // "%". If none is present, capacityText and rateText keep their previous
                        // text while statusText still changes.
                        if ((stateHolder.second as AccessoryStatus?)?.getStoredElectricityPercent() != null) {
                            rateText.text = "%"
                            // A null parse still reaches formatNumberOrDash because the final let
                            // is not a safe call.
                            capacityText.text = (stateHolder.second as AccessoryStatus?)?.getStoredElectricityPercent()?.let(NumberParser::parsePercent)
                                .let { MergedHelpers.formatNumberOrDash(it, 0, true, 100.0, 0.0) }
                        } else if ((stateHolder.second as AccessoryStatus?)?.getStoredElectricity() != null) {
                            rateText.text = "kWh"
                            // This uses RoundingMode.FLOOR with a lower bound of 0.0, where the
                            // POWER tab uses CEILING and -999999.9.
                            capacityText.text =
                                (stateHolder.second as AccessoryStatus?)?.getStoredElectricity()?.let(NumberParser::parseDouble)
                                    .let { MergedHelpers.formatNumber(it,
                                        1, true, "--", RoundingMode.FLOOR,
                                        999999.9,
                                        0.0, null
                                    ) }
                        } else if ((stateHolder.second as AccessoryStatus?)?.getInstantCurrent() != null) {
                            rateText.text = "A"
                            capacityText.text = (stateHolder.second as AccessoryStatus?)?.getInstantCurrent()?.let(NumberParser::parseDouble)
                                .let { MergedHelpers.formatNumberOrDash(it, 0) }
                        }
                        statusText.text = (stateHolder.second as AccessoryStatus?)?.getOperationModeText()
                    }
                }
            }
            // Once the content is set, the image, button and operation status are refreshed, each
            // only when accessoryInfo is non-null.
            accessoryInfo?.let { updateBatteryImage(it) }
            accessoryInfo?.let { SelreRoViewHolder.updateButtonState(this, it) }
            accessoryInfo?.let {
                SelreRoViewHolder.updateOperationStatus(this)
            }
        }
        SelectedTab.POWER -> {
            leftLabel.isEnabled = true
            rightLabel.isEnabled = false
            val state = stateHolder.second as AccessoryStatus?
            if (state == null) {
                // statusText is assigned after resetViews so that this value is the one left on
                // screen.
                resetViews()
                statusText.text = "--"
            } else when (state.getVehiclePlugStatus()) {
                VehiclePlugStatus.DISCONNECTED -> {
                    resetViews()
                    statusText.setText(R.string.dashboard_sts_vehicle_disconnected)
                    actionButton.isEnabled = false
                }

                VehiclePlugStatus.UNDETERMINED -> {
                    resetViews()
                    statusText.setText(R.string.dashboard_sts_undetermined_default)
                }

                else -> {
                    if (state.getInstantElectricity() != null && state.getVehiclePlugStatus() != VehiclePlugStatus.UNDETERMINED) {
                        // abs drops the sign, so a reading of -2.34 reaches formatNumber as 2.34
                        // and shows as a positive kW value, formatted with one fraction digit and
                        // RoundingMode.CEILING.
                        capacityText.text = (stateHolder.second as AccessoryStatus?)?.getInstantElectricity()
                            ?.let(NumberParser::parseDouble)?.let(::abs)
                            .let { MergedHelpers.formatNumber(it,
                                maximumFractionDigits = 1, useLeadingZeros = true, nullValue = "--",
                                roundMode = RoundingMode.CEILING,
                                max = 999999.9,
                                min = -999999.9, adjust = null
                            ) }
                        rateText.text = "kW"
                        statusText.text = (stateHolder.second as AccessoryStatus?)?.getOperationModeText()
                    } else {
                        resetViews()
                        statusText.setText(R.string.dashboard_sts_undetermined_default)
                    }
                }
            }

            accessoryInfo?.let {
                val power = (stateHolder.second as AccessoryStatus?)?.getInstantElectricity()?.let(NumberParser::parseDouble)
                when {
                    // The power icon needs every one of these: ONLINE status, a plug status that
                    // is neither UNDETERMINED nor DISCONNECTED, and an instant electricity value
                    // that parses to non-null. A null status fails the last check, so the empty
                    // icon is shown.
                    it.onlineStatus == NDDevice.OnlineStatus.ONLINE
                            && ((stateHolder.second as AccessoryStatus?)?.getVehiclePlugStatus() != VehiclePlugStatus.UNDETERMINED
                            && (stateHolder.second as AccessoryStatus?)?.getVehiclePlugStatus() != VehiclePlugStatus.DISCONNECTED
                            && power != null) -> {
                        batteryImage.setImageResource(R.mipmap.ic_battery_color_power)
                    }

                    else -> {
                        batteryImage.setImageResource(R.mipmap.ic_battery_color_empty)
                    }
                }
            }
            accessoryInfo?.let { SelreRoViewHolder.updateButtonState(this, it) }
            accessoryInfo?.let {
                SelreRoViewHolder.updateOperationStatus(this)
            }
        }
    }
}
