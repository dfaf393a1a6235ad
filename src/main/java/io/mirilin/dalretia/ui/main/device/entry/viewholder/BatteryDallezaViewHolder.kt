package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import items.workingStatusLabelRes
import app.battery.mode.DallezaModeResolver
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaDashboardInfo
import app.grid.ListItem
import kotlinx.coroutines.launch
import parsing.NumberParser
import util.ViewUtils

/**
 * The BatteryDallezaViewHolder class is a ViewHolder that extends DeviceViewHolder.
 * It manages the display and interaction of battery devices, specifically Dalleza models.
 * This class is responsible for binding device data, updating UI components based on device state,
 * and handling user interactions.
 *
 * @param cardView The DeviceCardView instance associated with this ViewHolder.
 */
class BatteryDallezaViewHolder(cardView: DeviceCardView) : DeviceViewHolder(cardView) {
    override fun getVisibleIds(state: io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State): List<Int>? {
        // Offline, connecting, error and setting states each list the same eighteen ids in
        // different orders, so the set of visible views is the same across them; other states
        // return null and leave visibility to the base card.
        return when (state) {
            DeviceCardView.State.Offline -> listOf(R.id.epower_cam, R.id.epower_model, R.id.epower_progress, R.id.epower_tap_battery, R.id.epower_tab_divider, R.id.battery_frame, R.id.battery_container, R.id.left_info, R.id.epower_battery_layout, R.id.left_switch, R.id.left_model, R.id.epower_switch, R.id.epower_status, R.id.epower_tab, R.id.epower_batt, R.id.epower_time3, R.id.dalretia_devices_path, R.id.epower_tap_power)
            DeviceCardView.State.Connecting, DeviceCardView.State.Error -> listOf(R.id.epower_cam, R.id.epower_model, R.id.epower_progress, R.id.epower_tap_battery, R.id.epower_tab_divider, R.id.battery_frame, R.id.battery_container, R.id.left_info, R.id.epower_battery_layout, R.id.left_switch, R.id.left_model, R.id.epower_switch, R.id.epower_tab, R.id.epower_batt, R.id.epower_time3, R.id.epower_status, R.id.dalretia_devices_path, R.id.epower_tap_power)
            DeviceCardView.State.Setting -> listOf(R.id.epower_cam, R.id.epower_model, R.id.epower_progress, R.id.epower_tap_battery, R.id.epower_tab_divider, R.id.battery_frame, R.id.battery_container, R.id.left_info, R.id.epower_battery_layout, R.id.left_switch, R.id.left_model, R.id.epower_switch, R.id.epower_tab, R.id.epower_batt, R.id.epower_time3, R.id.epower_tap_power, R.id.epower_status, R.id.dalretia_devices_path)
            else -> null
        }
    }

    /**
     * TextView responsible for displaying the battery power values.
     * This view is found in the layout with the ID `epower_batt`.
     */
    val percentView: AppCompatTextView = cardView.findViewById<AppCompatTextView>(R.id.epower_batt).also {
        com.google.common.reflect.MergedHelpers.setAutoSizeRange(it, R.dimen.battery_tab_primary, R.dimen.battery_tab_secondary)
    }

    /**
     * TextView responsible for displaying the remaining time values.
     * This view is found in the layout with the ID `epower_time3`.
     */
    val remainingView: AppCompatTextView = cardView.findViewById<AppCompatTextView>(R.id.epower_time3).also {
        com.google.common.reflect.MergedHelpers.setAutoSizeRange(it, R.dimen.battery_tab_primary, R.dimen.battery_tab_secondary)
    }

    /**
     * ImageView responsible for displaying the battery image.
     * This view is found in the layout with the ID `epower_battery_layout`.
     */
    val batteryImage: ImageView = cardView.findViewById(R.id.epower_battery_layout)

    /**
     * TextView responsible for displaying the charge time values.
     * This view is found in the layout with the ID `epower_time1`.
     */
    val chargeView: AppCompatTextView = cardView.findViewById(R.id.epower_time1)

    /**
     * TextView responsible for displaying the time values.
     * This view is found in the layout with the ID `epower_time2`.
     */
    val voltageView: TextView = cardView.findViewById(R.id.epower_time2)

    /**
     * TextView responsible for displaying the status values.
     * This view is found in the layout with the ID `left_status`.
     */
    val statusView: TextView = cardView.findViewById(R.id.left_status)

    /**
     * TextView responsible for displaying the model values.
     * This view is found in the layout with the ID `left_model`.
     */
    val modeView: TextView = cardView.findViewById(R.id.left_model)

    /**
     * RoundButton responsible for displaying the clickable battery button.
     * This view is found in the layout with the ID `epower_switch`.
     */
    val actionButton: RoundButton = cardView.findViewById(R.id.epower_switch)

    /**
     * One helper instance lives with the holder and is reused across rebinds.
     */
    val helper = DallezaModeResolver()

    override fun bindItem(item: ListItem?) {
        bindAccessory(item as AccessoryInfo?)
    }

    override fun bindDashboard(info: DeviceInfo) {
        info as AccessoryInfo
        // The dashboard refresh runs in a coroutine, so the caller returns before the views are
        // updated.
        launch {
            loadSelectedTabForDashboard(info)
        }
    }

    override fun bindDeviceInfo(info: DeviceInfo?) {
        bindAccessory(info as AccessoryInfo?)
    }

    /**
     * Only the view's context is used; the text is always written to statusView, whichever view is
     * passed.
     */
    fun setStatusText(view: TextView, status: NDStgBatteryControls.WorkingOperationStatus?) {
        if (status == null) {
            statusView.text = "--"
            return
        }
        view.context.also { context ->
          statusView.text = context.getString(status.workingStatusLabelRes(context))
        }
    }

    override fun refreshOnlineStatus(info: DeviceInfo) {
        info as AccessoryInfo
        super.refreshOnlineStatus(info)

        // The base status refresh runs first so the battery image reflects the new online state
        // afterwards.
        updateBatteryImage(info)
    }

    fun updateBatteryImage(info: AccessoryInfo) {
        // Any state other than ONLINE hides the image and sets it to the full-battery icon, since
        // -1 falls into the else branch of setBatteryIcon.
        if (info.onlineStatus != NDDevice.OnlineStatus.ONLINE) {
            ViewUtils.hide(batteryImage)
            Icons.setBatteryIcon(batteryImage, -1)
            return
        }
        val dashboard = info.getLatestDashboardInfo<NDDallezaDashboardInfo>()?.info
        // With no dashboard the image is left as it was, not reset.
        if (dashboard == null) {
            return
        }

        // A non-numeric or missing percent string gives null, which switches to a status-based
        // icon.
        val percent = dashboard.storedElectricityPercent?.let { NumberParser.parseIntOrNull(it) }

        if (percent == null) {
            // A missing status counts as OTHER, which leads to the full-battery icon.
            val status = dashboard.workingOperationStatus ?: NDStgBatteryControls.WorkingOperationStatus.OTHER
            if (info.onlineStatus == NDDevice.OnlineStatus.ONLINE) when (status) {
              NDStgBatteryControls.WorkingOperationStatus.CHARGING, NDStgBatteryControls.WorkingOperationStatus.RAPID_CHARGING,
              NDStgBatteryControls.WorkingOperationStatus.AUTO -> {
                ViewUtils.setImage(batteryImage, R.drawable.dalretia_ic_battery_charging)
                return
              }
                NDStgBatteryControls.WorkingOperationStatus.DISCHARGING ->  {
                    ViewUtils.setImage(batteryImage, R.drawable.dalretia_ic_battery_discharge)
                    return
                }
                else -> {
                    Icons.setBatteryIcon(batteryImage, -1)
                    return
                }
                }
        } else {
            // With a known percent the running animation is stopped and the image is given the
            // matching icon, for example 35 selects the 2-bar drawable.
            ViewUtils.hide(batteryImage)
            Icons.setBatteryIcon(batteryImage, percent)
        }
    }

    private fun bindAccessory(accessory: AccessoryInfo?) {
        super.bindDeviceInfo(accessory)
        // Index 0 and 1 tell the listener which of the two tabs was tapped; listeners are replaced
        // on every bind so they hold the current accessory.
        percentView.setOnClickListener(BatteryPowerClickListener(this, accessory, 0))
        remainingView.setOnClickListener(BatteryPowerClickListener(this, accessory, 1))
        actionButton.setOnClickListener(this)
        // Power and dashboard load in separate coroutines, so their completion order is not fixed;
        // nothing loads for a null accessory.
        accessory?.let {acc ->
            launch {
                loadSelectedTabOnDataBound(acc)
            }
            launch {
                loadSelectedTabForDashboard(acc)
            }
        }
    }

    fun switchTab(tab: BatteryCacheData.SelectedTab) {
        launch {
            applyTabContent(tab)
        }
    }

    object Icons {
    /**
     * Sets the battery icon based on the power level.
     *
     * @param imageView The ImageView to set the battery icon to.
     * @param power The power level of the battery.
     */
        fun setBatteryIcon(imageView: ImageView, power: Int) {
            // Levels count up in bars as power rises: 0 gives the alert icon, 1 to 20 one
            // bar, 81 to 100 seven bars, and anything else, including negatives and values above
            // 100, the full icon.
            when (power) {
                0 -> imageView.setImageResource(R.drawable.dalretia_ic_battery_alert_24)
                in 1 until 21 -> imageView.setImageResource(R.drawable.dalretia_ic_battery_1_bar_24)
                in 21 until 41 -> imageView.setImageResource(R.drawable.dalretia_ic_battery_2_bar_24)
                in 41 until 61 -> imageView.setImageResource(R.drawable.dalretia_ic_battery_3_bar_24)
                in 61 until 81 -> imageView.setImageResource(R.drawable.dalretia_ic_battery_5_bar_24)
                in 81 until 101 -> imageView.setImageResource(R.drawable.dalretia_ic_battery_7_bar_24)
                else -> imageView.setImageResource(R.drawable.dalretia_ic_battery_full_24)
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
