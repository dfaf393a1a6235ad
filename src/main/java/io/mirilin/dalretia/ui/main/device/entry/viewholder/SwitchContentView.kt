/*
 * Fills a battery accessory's card views from the latest dashboard snapshot stored on the holder's
 * item. When no snapshot exists, every text is reset to "--". Otherwise each reading is formatted
 * into a value view and its unit goes into a companion view. Online status controls the action
 * button and, while online, the card's setting/normal state. The operating mode, together with the
 * sign of the charge/discharge power, chooses the working-status label.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import com.google.common.reflect.MergedHelpers
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls.WorkingOperationStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControls.UserOperationMode
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpADashboardInfo
import java.util.NoSuchElementException
import kotlin.math.abs
import parsing.NumberParser

/**
 * Does nothing when the holder's item is null; every view update happens inside the let block.
 */
fun switchContentView(viewHolder: BatteryKpGwbpAViewHolder) {
    (viewHolder.item as AccessoryInfo?)?.let { accessoryInfo ->
        val dashboardInfo = (accessoryInfo.getLatestDashboardInfo<NDKpGwbpADashboardInfo>())?.info
        // Local aliases for the holder's views; the local names do not match the field names or
        // roles (for example, txt_kWh is timeText and shows the unit of the stored-energy value).
        val txt_num4_value = viewHolder.value4
        val txt_num3_value = viewHolder.value3
        val txt_num2_value = viewHolder.value2
        val txt_num1_value = viewHolder.value1
        val txt_num2 = viewHolder.label2
        val txt_num1 = viewHolder.label1
        val txt_energy_level = viewHolder.energyText
        val txt_power_state = viewHolder.statusText
        val txt_battery_value = viewHolder.powerText
        val txt_battery_capacity = viewHolder.titleText
        val txt_kWh = viewHolder.timeText

        val txt_battery_usage_value = viewHolder.percentText
        val battery_fill = viewHolder.batteryImage
        val action_btn = viewHolder.actionButton

        // Without a snapshot, all values are dashed, the battery icon gets level -1 and the status
        // is cleared, but the button still follows online status.
        if (dashboardInfo == null) {
            txt_kWh.setText("--")
            txt_battery_value.setText("--")
            txt_battery_usage_value.setText("--")
            txt_battery_capacity.setText("--")
            viewHolder.setBatteryIcon(battery_fill, -1)
            viewHolder.setWorkingStatus(txt_power_state, null)
            txt_energy_level.setText("--")

            txt_num1.setText("--")
            txt_num2.setText("--")

            txt_num1_value.setText("--")
            txt_num2_value.setText("--")
            txt_num3_value.setText("--")
            txt_num4_value.setText("--")

            action_btn.isEnabled =  accessoryInfo.onlineStatus == NDDevice.OnlineStatus.ONLINE
        } else {
            // The card state is only written while online, so an offline device keeps whatever
            // state the card already had; isSetting equal to null counts as Normal.
            if (accessoryInfo.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                viewHolder.cardView.currentState = (
                    if (dashboardInfo.isSetting == true) DeviceCardView.State.Setting else DeviceCardView.State.Normal
                )
                action_btn.isEnabled = true
            } else {
                action_btn.isEnabled = false
            }

            // Each of these readings drives a number view plus a unit view, and a null reading
            // dashes both.
            val instantPowerDouble = dashboardInfo.instanceElectricity
            val currentValueDouble = dashboardInfo.normalUsageDiff
            val saveValueDouble = dashboardInfo.reverseUsageDiff
            if (instantPowerDouble == null) {
                txt_num2.setText("--")
                txt_num1.setText("--")
            } else {
                txt_num2.setText("W")
                // Only the magnitude is displayed, with 0 decimals: a reading of -1500 becomes
                // 1500 before formatting.
                val instantPow = NumberParser.parseDouble(instantPowerDouble)
                txt_num1.setText(
                    MergedHelpers.formatNumberOrDash(instantPow?.let { abs(it) }, 0, max = 999999.9, min = -999999.9)
                )
            }

            if (currentValueDouble == null) {
                txt_num2_value.setText("--")
                txt_num1_value.setText("--")
            } else {
                txt_num2_value.setText("kWh")
                // The two energy differences use 1 decimal and a lower bound of 0.0, unlike the
                // signed ±999999.9 range used for power.
                val num = NumberParser.parseDouble(currentValueDouble)
                txt_num1_value.setText(
                    MergedHelpers.formatNumberOrDash(num, 1, max = 999999.9, min = 0.0)
                )
            }

            if (saveValueDouble == null) {
                txt_num4_value.setText("--")
                txt_num3_value.setText("--")
            } else {
                txt_num4_value.setText("kWh")
                val valueStr = NumberParser.parseDouble(saveValueDouble)
                txt_num3_value.setText(
                    MergedHelpers.formatNumberOrDash(valueStr, 1, max = 999999.9, min = 0.0)
                )
            }

            // This same power value is read again below, where its sign picks the working status.
            val currentPower = dashboardInfo.instantChargingOrDischargingElectricity
            if (currentPower == null) {
                txt_battery_capacity.setText("--")
                txt_battery_value.setText("--")
            } else {
                txt_battery_value.setText("W")
                // abs drops the direction here, so the direction is conveyed only by the status
                // label set further down.
                val instantPow = NumberParser.parseDouble(currentPower)
                txt_battery_capacity.setText(
                    MergedHelpers.formatNumberOrDash(instantPow?.let { abs(it) }, 0, max = 999999.9, min = -999999.9)
                )
            }

            // Percent wins over stored energy when both exist. The parsed float is truncated by
            // toInt, so "87.9" shows 87.
            val percent = dashboardInfo.storedElectricityPercent
            val capacity = dashboardInfo.storedElectricity
            if (percent != null) {
                txt_kWh.setText("%")
                txt_battery_usage_value.setText(
                    MergedHelpers.formatNumberOrDash(NumberParser.parseFloat(percent, 0f).toInt(), 0, max = 100.0, min = 0.0)
                )
            } else if (capacity != null) {
                txt_kWh.setText("kWh")
                val valueStr = NumberParser.parseDouble(capacity)
                txt_battery_usage_value.setText(
                    MergedHelpers.formatNumberOrDash(valueStr, 1, max = 999999.9, min = 0.0, adjust = { it })
                )
            } else {
                txt_kWh.setText("--")
                txt_battery_usage_value.setText("--")
            }

            // The battery image is derived from the whole accessoryInfo, not from the values
            // formatted above.
            viewHolder.updateBatteryImage(accessoryInfo)

            val mode = dashboardInfo.userOperationMode
            val status = dashboardInfo.workingOperationStatus
            val currentPowerStr = dashboardInfo.instantChargingOrDischargingElectricity
            // Missing mode or power falls back to the status reported in the snapshot unchanged.
            if (mode == null || currentPowerStr == null) {
                viewHolder.setWorkingStatus(txt_power_state, status)
            } else {
                // An unparsable power string is treated as 0.0, which yields STANDBY in the
                // derived branch.
                val power = NumberParser.parseDouble(currentPowerStr) ?: 0.0
                // Explicit charging, discharging and standby modes trust the reported status. Any
                // other mode derives it from the power sign: 250.0 gives CHARGING and -80.0 gives
                // DISCHARGING. A NaN matches no branch, so the label is left untouched.
                when (mode) {
                    UserOperationMode.CHARGING, UserOperationMode.DISCHARGING, UserOperationMode.STANDBY -> {
                        viewHolder.setWorkingStatus(txt_power_state, status)
                    }
                    else -> {
                        // Other modes: derive the status from the sign of the charging/discharging power
                        when {
                            power == 0.0 -> viewHolder.setWorkingStatus(txt_power_state, WorkingOperationStatus.STANDBY)
                            power > 0.0 -> viewHolder.setWorkingStatus(txt_power_state, WorkingOperationStatus.CHARGING)
                            power < 0.0 -> viewHolder.setWorkingStatus(txt_power_state, WorkingOperationStatus.DISCHARGING)
                        }
                    }
                }
            }
            // parseMode receives "" when the mode is null. A NoSuchElementException from it, for
            // an unrecognized mode, is logged and shown as "--" instead of crashing the bind.
            try {
                txt_energy_level.setText(
                    viewHolder.stateHolder.parseMode(dashboardInfo.userOperationMode?.mode ?: "")
                        .labelResId
                )
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
                txt_energy_level.setText("--")
            }
        }
    }
}
