package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData
import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData.SelectedTab
import io.mirilin.dalretia.ui.main.device.entry.viewholder.adapter.selrero.VehiclePlugStatus
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import kotlin.math.abs

/**
 * Persists the tab, then redraws the card; with a null accessoryInfo nothing is stored and only
 * the views change.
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
    // The label disabled is the one for the active tab: REMAIN disables leftLabel, POWER disables
    // rightLabel.
    when (tab) {
        SelectedTab.REMAIN -> {
            leftLabel.isEnabled = false
            rightLabel.isEnabled = true
            val state = stateHolder.secondaryValue
            // No state yet: every field shows "--" and the battery image gets -1, the same value
            // used for disconnected.
            if (state == null) {
                batteryImage.setBatteryImage(-1)
                capacityText.text = "--"
                rateText.text = "--"
                statusText.text = "--"
            } else {
                when (state.plugStatus()) {
                    VehiclePlugStatus.DISCONNECTED -> {
                        batteryImage.setBatteryImage(-1)
                        capacityText.text = "--"
                        rateText.text = "--"
                        statusText.setText(R.string.dashboard_sts_vehicle_disconnected)
                        // Only the disconnected case disables the action button here;
                        // updateButtonState below may still change it.
                        actionButton.isEnabled = false
                    }

                    VehiclePlugStatus.UNDETERMINED -> {
                        batteryImage.setBatteryImage(-1)
                        capacityText.text = "--"
                        rateText.text = "--"
                        statusText.setText(R.string.dashboard_sts_undetermined_default)
                    }

                    else -> {
                        // Percent is preferred over energy, then current; if none is present the
                        // previous capacity and unit text stay.
                        if (stateHolder.secondaryValue?.percent() != null) {
                            rateText.text = "%"
                            // Clamped to 0..100 with no decimals, so a parsed 87.6 prints with
                            // zero digits after the point.
                            capacityText.text = stateHolder.secondaryValue?.percent()?.let(::parsePercent)
                                .prettyPrint(0, 100.0, 0.0)
                        } else if (stateHolder.secondaryValue?.energy() != null) {
                            rateText.text = "kWh"
                            // Energy is shown with one decimal, floored, within 0..999999.9, so
                            // 12.37 kWh shows as 12.3.
                            capacityText.text =
                                stateHolder.secondaryValue?.energy()?.let(::parseDouble)
                                    .prettyPrint(
                                        1,
                                        999999.9,
                                        0.0,
                                        RoundingStrategy.FLOOR
                                    )
                        } else if (stateHolder.secondaryValue?.current() != null) {
                            rateText.text = "A"
                            capacityText.text = stateHolder.secondaryValue?.current()?.let(::parseDouble)
                                .prettyPrint(0)
                        }
                        statusText.text = stateHolder.secondaryValue?.statusText()
                    }
                }
            }
            accessoryInfo?.updateBatteryImage()
            accessoryInfo?.updateButtonState()
            accessoryInfo?.let {
                updateOperationStatus()
            }
        }
        SelectedTab.POWER -> {
            leftLabel.isEnabled = true
            rightLabel.isEnabled = false
            val state = stateHolder.secondaryValue
            if (state == null) {
                resetViews()
                statusText.text = "--"
            } else when (state.plugStatus()) {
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
                    // The UNDETERMINED check repeats the branch above and is always true in this
                    // branch.
                    if (state.power() != null && state.plugStatus() != VehiclePlugStatus.UNDETERMINED) {
                        // The magnitude is shown, so -3.2 and 3.2 both read 3.2 kW; CEIL rounds
                        // 3.21 up to 3.3.
                        capacityText.text = stateHolder.secondaryValue?.power()
                            ?.let(::parseDouble)?.let(::abs)
                            .prettyPrint(
                                precision = 1,
                                max = 999999.9,
                                min = -999999.9,
                                RoundingStrategy.CEIL
                            )
                        rateText.text = "kW"
                        statusText.text = stateHolder.secondaryValue?.statusText()
                    } else {
                        resetViews()
                        statusText.setText(R.string.dashboard_sts_undetermined_default)
                    }
                }
            }

            accessoryInfo?.let {
                val power = stateHolder.secondaryValue?.power()?.let(::parseDouble)
                // The power icon needs an online device, a plug status that is neither
                // UNDETERMINED nor DISCONNECTED, and a parsed power; a null state also passes the
                // plug checks, but then power is null.
                when {
                    it.onlineStatus == NDDevice.OnlineStatus.ONLINE
                            && (stateHolder.secondaryValue?.plugStatus() != VehiclePlugStatus.UNDETERMINED
                            && stateHolder.secondaryValue?.plugStatus() != VehiclePlugStatus.DISCONNECTED
                            && power != null) -> {
                        batteryImage.setImageResource(R.mipmap.ic_battery_color_power)
                    }

                    else -> {
                        batteryImage.setImageResource(R.mipmap.ic_battery_color_empty)
                    }
                }
            }
            accessoryInfo?.updateButtonState()
            accessoryInfo?.let {
                updateOperationStatus()
            }
        }
    }
}
