/*
 * Binds a battery accessory whose dashboard is an NDStgBatteryDashboardInfo into a device card
 * that has voltage and current tabs. bindItem and bindDeviceInfo both go through onDataBound. It
 * runs the base bind, wires the two tabs and the action button, then, for non-null data, launches
 * the cached-tab load and the dashboard refresh. bindDashboard only launches the refresh, and
 * switchContentView(tab) launches saving and showing a chosen tab. refreshOnlineStatus chooses the
 * battery picture from the online status, the stored percentage and the working status.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.common.reflect.MergedHelpers
import items.workingStatusLabelRes
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData.SelectedTab
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import kotlinx.coroutines.launch
import app.battery.mode.ModeParser
import app.battery.mode.OperationStatusResolver
import parsing.NumberParser
import views.clearImage
import views.loadImage

class BatteryViewHolder(card: DeviceCardView) : DeviceViewHolder(card) {

    /**
     * The !! throws during construction if the card has no tv_voltage_value. The auto-size bounds
     * are set once, from the text_size_tab_min and text_size_tab_max dimensions.
     */
    val voltageText: AppCompatTextView = card.findViewById<AppCompatTextView>(R.id.tv_voltage_value)!!.also {
        MergedHelpers.setAutoSizeRange(it, R.dimen.text_size_tab_min, R.dimen.text_size_tab_max)
    }
    /**
     * Same as the voltage tab: the view must exist, and it gets the same auto-size bounds.
     */
    val currentText: AppCompatTextView = card.findViewById<AppCompatTextView>(R.id.tv_current_value)!!.also {
        MergedHelpers.setAutoSizeRange(it, R.dimen.text_size_tab_min, R.dimen.text_size_tab_max)
    }
    val batteryImage = card.findViewById<ImageView>(R.id.img_battery)
    val titleText = card.findViewById<AppCompatTextView>(R.id.tv_battery_name)
    val powerText = card.findViewById<TextView>(R.id.tv_power_info_watt)
    val statusText = card.findViewById<TextView>(R.id.tv_work_status_value)
    val energyText = card.findViewById<TextView>(R.id.tv_power_info_power)
    val actionButton = card.findViewById<RoundButton>(R.id.btn_switch_content_view)

    // UI에 표시할 Data Holder.
    var dataHolder: ModeParser? = OperationStatusResolver()

    /**
     * Uses the same twenty-point bands as the other battery holder. For example, 20 gives
     * battery_icon_01, 21 gives battery_icon_02, and -1 gives the unknown icon.
     */
    fun setBatteryIcon(img: ImageView, current: Int) {
        val icon: Int = when (current) {
            0 -> R.drawable.battery_icon_00
            in 1..20 -> R.drawable.battery_icon_01
            in 21..40 -> R.drawable.battery_icon_02
            in 41..60 -> R.drawable.battery_icon_03
            in 61..80 -> R.drawable.battery_icon_04
            in 81..100 -> R.drawable.battery_icon_05
            else -> R.drawable.battery_icon_unknown
        }
        img.setImageResource(icon)
    }

    override fun bindItem(item: ListItem?) {
        // The cast lets a null item through. onDataBound then still sets listeners but skips
        // loading.
        onDataBound(item as AccessoryInfo?)
    }

    override fun refreshOnlineStatus(device: DeviceInfo) {
        val data = device as AccessoryInfo

        super.refreshOnlineStatus(data)

        updateBatteryImage(data)
    }

    /**
     * The Offline, Connecting/Error and Setting lists name the same 18 ids and differ only in
     * order. tv_power_info_watt and tv_work_status_value are not among them. Every other state
     * returns null.
     */
    override fun getVisibleIds(state: State): List<Int>? {
        return when (state) {
            State.Offline -> listOf(
                R.id.layout_card_header,
                R.id.tv_device_name,
                R.id.tv_device_location,
                R.id.img_device_icon,
                R.id.layout_battery_container,
                R.id.layout_battery_image,
                R.id.img_battery_frame,
                R.id.layout_status_summary,
                R.id.img_battery,
                R.id.img_battery_divider,
                R.id.tv_power_info_power,
                R.id.btn_switch_content_view,
                R.id.view_divider,
                R.id.view_tab_divider,
                R.id.tv_voltage_value,
                R.id.tv_current_value,
                R.id.btn_more,
                R.id.img_alert
            )

            State.Connecting, State.Error -> listOf(
                R.id.layout_card_header,
                R.id.tv_device_name,
                R.id.tv_device_location,
                R.id.img_device_icon,
                R.id.layout_battery_container,
                R.id.layout_battery_image,
                R.id.img_battery_frame,
                R.id.layout_status_summary,
                R.id.img_battery,
                R.id.img_battery_divider,
                R.id.tv_power_info_power,
                R.id.btn_switch_content_view,
                R.id.view_tab_divider,
                R.id.tv_voltage_value,
                R.id.tv_current_value,
                R.id.view_divider,
                R.id.btn_more,
                R.id.img_alert,
            )

            State.Setting -> listOf(
                R.id.layout_card_header,
                R.id.tv_device_name,
                R.id.tv_device_location,
                R.id.img_device_icon,
                R.id.layout_battery_container,
                R.id.layout_battery_image,
                R.id.img_battery_frame,
                R.id.layout_status_summary,
                R.id.img_battery,
                R.id.img_battery_divider,
                R.id.tv_power_info_power,
                R.id.btn_switch_content_view,
                R.id.view_tab_divider,
                R.id.tv_voltage_value,
                R.id.tv_current_value,
                R.id.img_alert,
                R.id.view_divider,
                R.id.btn_more,
            )

            else -> null
        }
    }

    override fun bindDeviceInfo(device: DeviceInfo?) {
        onDataBound(device as AccessoryInfo?)
    }

    override fun bindDashboard(dashboard: DeviceInfo) {
        // A dashboard update refreshes the cached tab only. It does not rerun the base bind or
        // reset any listeners.
        refreshDashboardInfo(dashboard as AccessoryInfo)
    }

    fun updateBatteryImage(data: AccessoryInfo) {
        // A device that is not online gets a cleared image and the unknown icon, and its dashboard
        // is never read.
        if (data.onlineStatus != NDDevice.OnlineStatus.ONLINE) {
            batteryImage.clearImage()
            setBatteryIcon(batteryImage, -1)
        } else {
            val dashboard = data.getLatestDashboardInfo<NDStgBatteryDashboardInfo>()
            // If there is no dashboard or no info, the method returns without touching the image,
            // so the previous picture stays.
            val status = dashboard?.info ?: return

            // The percentage string is parsed to an Int. A missing or unparsable value yields null
            // and falls back to the working status.
            val current = status.storedElectricityPercent?.let { NumberParser.parseIntOrNull(it) }

            if (current != null) {
                batteryImage.clearImage()
                setBatteryIcon(batteryImage, current)
            } else {
                // With no percentage and no status, OTHER is used, which shows the unknown icon.
                val workingStatus = status.workingOperationStatus ?: NDStgBatteryControls.WorkingOperationStatus.OTHER

                if (data.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                    when (workingStatus) {
                        // All three charging-type statuses load the same charging animation.
                        // DISCHARGING loads its own animation.
                        NDStgBatteryControls.WorkingOperationStatus.CHARGING,
                        NDStgBatteryControls.WorkingOperationStatus.RAPID_CHARGING,
                        NDStgBatteryControls.WorkingOperationStatus.AUTO -> batteryImage.loadImage(R.drawable.anim_battery_charging)

                        NDStgBatteryControls.WorkingOperationStatus.DISCHARGING -> batteryImage.loadImage(R.drawable.anim_battery_discharging)

                        else -> setBatteryIcon(batteryImage, -1)
                    }
                }
            }
        }
    }

    /**
     * A null status writes "--". The label resource is resolved with img's context, but the result
     * always goes into statusText.
     */
    fun setWorkingStatus(img: TextView, status: NDStgBatteryControls.WorkingOperationStatus?) {
        if (status == null) {
            statusText.text = "--"
            return
        }
        statusText.text = img.context.getString(status.workingStatusLabelRes(img.context))
    }

    private fun onDataBound(data: AccessoryInfo?) {
        // The base bind runs before anything else, even for null data.
        super.bindDeviceInfo(data)

        // Each listener captures the holder, the data bound at this moment (possibly null) and a
        // fixed index: 0 for the voltage tab and 1 for the current tab.
        voltageText.setOnClickListener(BatteryPanelClickListener(this, data, 0))
        currentText.setOnClickListener(BatteryPanelClickListener(this, data, 1))
        actionButton.setOnClickListener(this)

        // Listeners are attached before this check, so a null bind still leaves clickable tabs
        // that carry null data.
        if (data == null) {
            return
        }

        // The cached-tab load and the dashboard refresh are launched one after the other. This
        // code does not wait for the first to finish before starting the second.
        launch {
            this@BatteryViewHolder.loadCachedSelectedTab(data)
        }

        refreshDashboardInfo(data)
    }

    private fun refreshDashboardInfo(data: AccessoryInfo) {
        // The refresh runs in the holder's coroutine scope and the call returns immediately.
        launch {
            this@BatteryViewHolder.refreshCachedSelectedTab(data)
        }
    }

    fun switchContentView(tab: SelectedTab) {
        // The chosen tab is handed to saveAndShowSelectedTab inside a coroutine, so this method
        // returns before the tab is saved or shown.
        launch {
            this@BatteryViewHolder.saveAndShowSelectedTab(tab)
        }
    }

}
