/*
 * Saves the chosen battery tab for the bound accessory and then redraws the card from the latest
 * battery dashboard info. Without dashboard info the fields fall back to dashes. Otherwise the tab
 * decides which reading fills titleText, either the remaining charge or the instant power. The
 * working status comes from the operation mode and the sign of the instant power, and the mode
 * label fills energyText. The card state and actionButton follow the online status, and in both
 * branches the tab sets which of voltageText and currentText is enabled.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.view.View
import app.battery.mode.StgBatteryAutoStatus
import app.battery.mode.StgBatteryOperationStatus
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import parsing.NumberParser

import java.util.NoSuchElementException
import kotlin.math.abs

suspend fun BatteryViewHolder.saveAndShowSelectedTab(tab: BatteryCacheData.SelectedTab) {
    // With no item bound, the function returns before the cache is touched. An item of another
    // type makes the cast throw.
    val accessory = this.item as AccessoryInfo? ?: return

    // 1. Save to cache
    val dao = CachedDatabase.requireDatabase().getPostInfoDao()
    // The record is built fresh rather than read and modified, so what gets stored is exactly what
    // BatteryCacheData(tab) holds.
    val cacheInfo = DeviceCardCacheInfo(accessory.uuid, BatteryCacheData(tab))
    dao.insert(cacheInfo)

    // 2. refresh battery card view content (update UI)
    val info = (accessory.getLatestDashboardInfo<NDStgBatteryDashboardInfo>())?.info
    
    // Without readings the button still follows the online status, so an online device with no
    // dashboard data stays operable.
    if (info == null) {
        this.titleText.text = "--"
        this.powerText.apply {
            text = ""
            visibility = View.GONE
        }
        this.setBatteryIcon(this.batteryImage, -1)
        this.setWorkingStatus(this.statusText, null)

        this.energyText.text = "--"
        actionButton.isEnabled = accessory.onlineStatus == NDDevice.OnlineStatus.ONLINE
    } else {
        if (accessory.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
            // isSetting is nullable, and only an explicit true selects the Setting state.
            if (info.isSetting == true) {
                cardView.currentState = DeviceCardView.State.Setting
            } else {
                cardView.currentState = DeviceCardView.State.Normal
            }
            actionButton.isEnabled = true
        } else {
            // When offline, the card's state is left as it was, and only the button is disabled.
            actionButton.isEnabled = false
        }

        when (tab) {
            BatteryCacheData.SelectedTab.REMAIN -> {
                // The first non-null field wins: percent first, then kWh, then Ah. Later fields
                // are ignored even if they are present.
                when {
                    info.storedElectricityPercent != null -> {
                        this.powerText.visibility = View.VISIBLE
                        this.powerText.text = "%"

                        // Unparsable text becomes 0, and toInt truncates, so "87.9" passes 87 to
                        // the formatter.
                        val percent = NumberParser.parseFloatOrDefault(info.storedElectricityPercent, 0F).toInt()
                        this.titleText.text = com.google.common.reflect.MergedHelpers.formatNumberOrDash(percent, 0, max = 100.0, min = 0.0)
                    }
                    info.storedElectricity != null -> {
                        this.powerText.visibility = View.VISIBLE
                        this.powerText.text = "kWh"

                        // Unparsable text gives null here, which is handed to formatNumberOrDash
                        // as is.
                        this.titleText.text = com.google.common.reflect.MergedHelpers.formatNumberOrDash(
                            NumberParser.parseDoubleOrNull(info.storedElectricity!!),
                            1,
                            max = 999999.9,
                            min = 0.0,
                            adjust = { it }
                        )
                    }
                    info.storedElectricityAmpereHour != null -> {
                        this.powerText.visibility = View.VISIBLE
                        this.powerText.text = "Ah"

                        this.titleText.text = com.google.common.reflect.MergedHelpers.formatNumberOrDash(
                            NumberParser.parseDoubleOrNull(info.storedElectricityAmpereHour!!),
                            1,
                            max = 3276.6,
                            min = 0.0
                        )
                    }
                    else -> {
                        this.powerText.visibility = View.GONE
                        this.titleText.text = "--"
                    }
                }

                this.updateBatteryImage(accessory)
            }
            BatteryCacheData.SelectedTab.POWER -> {
                if (info.instantChargingOrDischargingElectricity == null) {
                    this.powerText.visibility = View.GONE
                    this.titleText.text = "--"
                } else {
                    this.powerText.visibility = View.VISIBLE
                    this.powerText.text = "W"

                    // abs drops the sign, so -1500 and 1500 both show 1500 W. The direction is
                    // shown by the status text set below.
                    val instant = info.instantChargingOrDischargingElectricity
                        ?.let { NumberParser.parseDoubleOrNull(it) }?.let { abs(it) }

                    this.titleText.text = com.google.common.reflect.MergedHelpers.formatNumberOrDash(instant, 0, max = 999999.9, min = 0.0)
                }

                // On the POWER tab the icon is always drawn with 100, whatever the charge level.
                this.setBatteryIcon(this.batteryImage, 100)
            }
        }

        // The status is derived only when both mode and instant power are present. Otherwise the
        // device's reported workingOperationStatus is shown directly.
        if (info.operationMode != null && info.instantChargingOrDischargingElectricity != null) {
            val instantValue = info.instantChargingOrDischargingElectricity
                ?.let { NumberParser.parseDoubleOrNull(it) } ?: .0

            // A mode that parseMode rejects with NoSuchElementException counts as no mode.
            // dataHolder must be set, or the !! throws.
            val currentMode = try { dataHolder!!.parseMode(info.operationMode ?: "") } catch (e: NoSuchElementException) { null }

            when {
                // A non-auto operation status shows the device's own working status. Otherwise the
                // sign of the power decides, so 250 means charging, -250 discharging and 0
                // standby.
                currentMode is StgBatteryOperationStatus && currentMode != StgBatteryAutoStatus.INSTANCE -> {
                    this.setWorkingStatus(
                        this.statusText,
                        info.workingOperationStatus
                    )
                }
                instantValue == .0 -> {
                    this.setWorkingStatus(
                        this.statusText,
                        NDStgBatteryControls.WorkingOperationStatus.STANDBY
                    )
                }
                instantValue > .0 -> {
                    this.setWorkingStatus(
                        this.statusText,
                        NDStgBatteryControls.WorkingOperationStatus.CHARGING
                    )
                }
                instantValue < .0 -> {
                    this.setWorkingStatus(
                        this.statusText,
                        NDStgBatteryControls.WorkingOperationStatus.DISCHARGING
                    )
                }
            }
        } else {
            this.setWorkingStatus(this.statusText, info.workingOperationStatus)
        }

        try {
            // This repeats the mode lookup for the label. An unknown mode logs the stack trace and
            // shows dashes.
            this.energyText.setText(dataHolder!!.parseMode(info.operationMode ?: "").labelResId)
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            this.energyText.text = "--"
        }
    }

    // Runs whether or not info exists, so the enabled texts always match the tab: POWER enables
    // voltageText and REMAIN enables currentText.
    this.voltageText.isEnabled = tab == BatteryCacheData.SelectedTab.POWER
    this.currentText.isEnabled = tab == BatteryCacheData.SelectedTab.REMAIN
}
