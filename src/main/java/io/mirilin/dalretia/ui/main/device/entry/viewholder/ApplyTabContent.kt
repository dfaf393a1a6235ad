/*
 * Saves the selected tab for the bound accessory's uuid, then fills the battery card from the
 * latest NDDallezaDashboardInfo. With no dashboard info it shows dashes. Otherwise it sets the
 * card state and action button from the online status, shows a value that depends on the tab
 * (remaining charge as percent or kWh, or unsigned power in watts), and picks the status text and
 * mode label. Last, it enables percentView for the POWER tab and remainingView for the REMAIN tab.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.view.View
import com.google.common.reflect.MergedHelpers
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaDashboardInfo
import kotlin.math.absoluteValue
import parsing.NumberParser

internal suspend fun BatteryDallezaViewHolder.applyTabContent(
    tab: BatteryCacheData.SelectedTab
) {
    // A null item returns before anything is saved or drawn, while a non-null item of another type
    // makes the cast throw ClassCastException.
    val accessoryInfo = this.item as AccessoryInfo? ?: return

    // The tab is stored before any rendering, under the same uuid that the two loader functions
    // later look up with findByUuid.
    CachedDatabase.requireDatabase().getPostInfoDao().insert(
        DeviceCardCacheInfo(accessoryInfo.uuid, BatteryCacheData(tab))
    )

    // This is null both when no dashboard info of this type exists and when its info is null, and
    // both cases take the placeholder branch.
    val dashboardInfo = (accessoryInfo.getLatestDashboardInfo<NDDallezaDashboardInfo>())?.info
    if (dashboardInfo == null) {
        chargeView.text = "--"
        voltageView.text = ""
        voltageView.visibility = View.GONE
        BatteryDallezaViewHolder.Icons.setBatteryIcon(batteryImage, -1)
        setStatusText(statusView, null)
        modeView.text = "--"
        // Even without data, the action button follows the online status.
        actionButton.isEnabled =
            accessoryInfo.onlineStatus == NDDevice.OnlineStatus.ONLINE
    } else {
        if (accessoryInfo.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
            // A null isSetting is compared with true, so it selects Normal.
            if (dashboardInfo.isSetting == true) {
                cardView.currentState = DeviceCardView.State.Setting
            } else {
                cardView.currentState = DeviceCardView.State.Normal
            }
            actionButton.isEnabled = true
        } else {
            // When offline, cardView.currentState keeps whatever state it had before.
            actionButton.isEnabled = false
        }

        val storedElectricityPercent = dashboardInfo.storedElectricityPercent
        val storedElectricity = dashboardInfo.storedElectricity
        val instantChargingOrDischargingElectricity = dashboardInfo.instantChargingOrDischargingElectricity

        when (tab) {
            BatteryCacheData.SelectedTab.REMAIN -> {
                // The percent field takes priority, so when both fields are present only the
                // percent is shown and kWh is ignored.
                if (storedElectricityPercent != null) {
                    voltageView.apply {
                        visibility = View.VISIBLE
                        text = "%"
                    }
                    // toInt drops the fraction, so a parsed 87.6 is shown as 87.
                    chargeView.text = MergedHelpers.formatNumberOrDash(
                        NumberParser.parseFloatOrDefault(storedElectricityPercent, 0.0F).toInt(),
                        0,
                        max = 100.0,
                        min = 0.0
                    )
                } else if (storedElectricity != null) {
                    voltageView.apply {
                        visibility = View.VISIBLE
                        text = "kWh"
                    }
                    chargeView.text = MergedHelpers.formatNumberOrDash(
                        NumberParser.parseDoubleOrNull(storedElectricity),
                        1,
                        max = 999999.9,
                        min = 0.0,
                        adjust = { it }
                    )
                } else {
                    voltageView.visibility = View.GONE
                    chargeView.text = "--"
                }

                updateBatteryImage(accessoryInfo)
            }
            BatteryCacheData.SelectedTab.POWER -> {
                if (instantChargingOrDischargingElectricity != null) {
                    val value = NumberParser.parseDoubleOrNull(instantChargingOrDischargingElectricity)
                    voltageView.apply {
                        visibility = View.VISIBLE
                        text = "W"
                    }
                    // absoluteValue removes the sign, so -1500 and 1500 display the same. Charging
                    // or discharging is shown only by the status text below.
                    chargeView.text = MergedHelpers.formatNumberOrDash(
                        value?.absoluteValue,
                        0,
                        max = 999999.9,
                        min = -999999.9
                    )
                } else {
                    voltageView.visibility = View.GONE
                    chargeView.text = "--"
                }

                // The POWER tab always uses icon level 100. Only REMAIN derives the icon from the
                // accessory through updateBatteryImage.
                BatteryDallezaViewHolder.Icons.setBatteryIcon(batteryImage, 100)
            }
        }

        val userOperationMode = dashboardInfo.userOperationMode
        val workingOperationStatus = dashboardInfo.workingOperationStatus

        val power = dashboardInfo.instantChargingOrDischargingElectricity
        if (userOperationMode != null && power != null) {
            // An unparsable power string counts as 0.0, which leads to STANDBY in the sign-based
            // branch.
            val powerValue = NumberParser.parseDoubleOrNull(power) ?: 0.0
            when (userOperationMode) {
                NDDallezaControls.UserOperationMode.CHARGING,
                NDDallezaControls.UserOperationMode.DISCHARGING,
                NDDallezaControls.UserOperationMode.STANDBY -> {
                    // In explicit modes, the device's reported working status is shown as is.
                    setStatusText(statusView, workingOperationStatus)
                }
                else -> {
                    // Other modes derive the status from the sign of the current power
                    if (powerValue == 0.0) {
                        setStatusText(
                            statusView,
                            NDStgBatteryControls.WorkingOperationStatus.STANDBY
                        )
                    } else if (powerValue > 0.0) {
                        setStatusText(
                            statusView,
                            NDStgBatteryControls.WorkingOperationStatus.CHARGING
                        )
                    } else if (powerValue < 0.0) {
                        setStatusText(
                            statusView,
                            NDStgBatteryControls.WorkingOperationStatus.DISCHARGING
                        )
                    }
                }
            }
        } else {
            // Used when the mode or the power is missing, so a null status can be passed here.
            setStatusText(statusView, workingOperationStatus)
        }

        try {
            // A null mode is passed as an empty string. Only NoSuchElementException is caught, so
            // other failures from parseMode propagate.
            modeView.setText(helper.parseMode(
                dashboardInfo.userOperationMode?.mode ?: ""
            ).labelResId)
        } catch (ex: NoSuchElementException) {
            ex.printStackTrace()
            modeView.text = "--"
        }
    }

    percentView.isEnabled = tab == BatteryCacheData.SelectedTab.POWER
    remainingView.isEnabled = tab == BatteryCacheData.SelectedTab.REMAIN
}
