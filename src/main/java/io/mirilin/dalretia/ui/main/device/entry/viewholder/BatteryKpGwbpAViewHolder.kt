/*
 * Binds a battery accessory whose dashboard is an NDKpGwbpADashboardInfo into a device card.
 * bindItem and bindDeviceInfo do the same work: they run the base bind, make the holder the click
 * listener for the action button, the detail area and the setting area, and then start
 * switchContentView in a coroutine. bindDashboard only restarts that coroutine.
 * refreshOnlineStatus runs the base refresh and then picks the battery picture from the online
 * status and the latest dashboard. getVisibleIds gives the card's visible view ids for each state.
 * The casts to AccessoryInfo throw ClassCastException for any other DeviceInfo subtype.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import items.workingStatusLabelRes
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpADashboardInfo
import kotlinx.coroutines.launch
import app.battery.mode.OmronModeParser
import parsing.NumberParser
import views.clearImage
import views.loadImage

class BatteryKpGwbpAViewHolder(card: DeviceCardView) : DeviceViewHolder(card) {

    /**
     * Each view is looked up once, when the holder is built, and is reused for every item later
     * bound to this card.
     */
    val batteryImage = card.findViewById<ImageView>(R.id.img_battery)
    val titleText = card.findViewById<AppCompatTextView>(R.id.tv_battery_name)
    val powerText = card.findViewById<TextView>(R.id.tv_power_info_watt)
    val timeText = card.findViewById<TextView>(R.id.tv_power_info_time)
    val percentText = card.findViewById<TextView>(R.id.tv_power_percentage)
    val statusText = card.findViewById<TextView>(R.id.tv_work_status_value)
    val energyText = card.findViewById<TextView>(R.id.tv_power_info_power)
    val actionButton = card.findViewById<RoundButton>(R.id.btn_switch_content_view)

    val label1 = card.findViewById<TextView>(R.id.tv_data_label_1)
    val label2 = card.findViewById<TextView>(R.id.tv_data_label_2)
    val value1 = card.findViewById<TextView>(R.id.tv_data_value_1)
    val value2 = card.findViewById<TextView>(R.id.tv_data_value_2)
    val value3 = card.findViewById<TextView>(R.id.tv_data_value_3)
    val value4 = card.findViewById<TextView>(R.id.tv_data_value_4)

    /**
     * These two containers are private and are only wired as click targets, in both bind paths.
     */
    private val detailView = card.findViewById<View>(R.id.layout_power_detail_content)
    private val settingView = card.findViewById<View>(R.id.layout_setting_temperature_item)

    // 값 해석 전용 Holder.
    val stateHolder = OmronModeParser()

    /**
     * 충전량에 따라 배터리 아이콘 표시 변경.
     */
    fun setBatteryIcon(img: ImageView, current: Int) {
        // Maps a percentage to one of six charge icons in bands of twenty. For example, 0 gives
        // battery_icon_00, 35 gives battery_icon_02 and 100 gives battery_icon_05. Negative values
        // or values over 100 give the unknown icon, so callers pass -1 to force it.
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
        // A null item stays null through the nullable cast and goes on to the base bind. Any
        // non-AccessoryInfo item throws here.
        super.bindDeviceInfo(item as AccessoryInfo?)

        // The holder itself is the View.OnClickListener for all three targets. Listeners are set
        // again on every bind, so a reused holder never keeps stale wiring.
        actionButton.setOnClickListener(this)
        detailView.setOnClickListener(this)
        settingView.setOnClickListener(this)

        // This runs after the base bind and the listener setup, so the content switch starts with
        // the new device already bound.
        switchContentView()
    }

    override fun refreshOnlineStatus(device: DeviceInfo) {
        val data = device as AccessoryInfo

        // The base refresh runs first. updateBatteryImage then reads onlineStatus from the same
        // data object.
        super.refreshOnlineStatus(data)

        updateBatteryImage(data)
    }

    /**
     * The Offline, Connecting/Error and Setting lists name the same 23 ids and differ only in
     * order. tv_power_info_time appears in none of them. Every other state returns null.
     */
    override fun getVisibleIds(state: State): List<Int>? {
        return when (state) {
            State.Offline -> listOf(
                R.id.layout_card_header,
                R.id.tv_device_name,
                R.id.tv_device_location,
                R.id.img_device_icon,
                R.id.layout_status_summary,
                R.id.layout_battery_summary,
                R.id.img_battery,
                R.id.img_battery_divider,
                R.id.tv_power_info_watt,
                R.id.tv_power_info_watt_label,
                R.id.tv_power_percentage,
                R.id.tv_work_status_value,
                R.id.tv_work_status_label,
                R.id.tv_summary_tab,
                R.id.tv_power_info_power_label,
                R.id.tv_power_info_power_divider,
                R.id.tv_power_info_power,
                R.id.btn_switch_content_view,
                R.id.view_divider,
                R.id.layout_power_detail_content,
                R.id.layout_setting_temperature_item,
                R.id.btn_more,
                R.id.img_alert
            )
            State.Connecting, State.Error -> listOf(
                R.id.layout_card_header,
                R.id.tv_device_name,
                R.id.tv_device_location,
                R.id.img_device_icon,
                R.id.layout_status_summary,
                R.id.layout_battery_summary,
                R.id.img_battery,
                R.id.img_battery_divider,
                R.id.tv_power_info_watt,
                R.id.tv_power_info_watt_label,
                R.id.tv_power_percentage,
                R.id.tv_work_status_value,
                R.id.tv_work_status_label,
                R.id.tv_summary_tab,
                R.id.tv_power_info_power_label,
                R.id.tv_power_info_power_divider,
                R.id.tv_power_info_power,
                R.id.layout_power_detail_content,
                R.id.layout_setting_temperature_item,
                R.id.btn_switch_content_view,
                R.id.view_divider,
                R.id.btn_more,
                R.id.img_alert,
            )
            State.Setting -> listOf(
                R.id.layout_card_header,
                R.id.tv_device_name,
                R.id.tv_device_location,
                R.id.img_device_icon,
                R.id.layout_status_summary,
                R.id.layout_battery_summary,
                R.id.img_battery,
                R.id.img_battery_divider,
                R.id.tv_power_info_watt,
                R.id.tv_power_info_watt_label,
                R.id.tv_power_percentage,
                R.id.tv_work_status_value,
                R.id.tv_work_status_label,
                R.id.tv_summary_tab,
                R.id.tv_power_info_power_label,
                R.id.tv_power_info_power_divider,
                R.id.tv_power_info_power,
                R.id.layout_power_detail_content,
                R.id.layout_setting_temperature_item,
                R.id.btn_switch_content_view,
                R.id.img_alert,
                R.id.view_divider,
                R.id.btn_more,
            )
            else -> null
        }
    }

    /**
     * Mirrors bindItem so a device-info rebind yields the same listeners and content as a list
     * bind.
     */
    override fun bindDeviceInfo(device: DeviceInfo?) {
        // This bind goes through the same cast, listener setup and content switch as bindItem.
        super.bindDeviceInfo(device as AccessoryInfo?)

        actionButton.setOnClickListener(this)
        detailView.setOnClickListener(this)
        settingView.setOnClickListener(this)

        switchContentView()
    }

    override fun bindDashboard(dashboard: DeviceInfo) {
        // The cast still throws for a non-AccessoryInfo argument. Beyond that, the value is not
        // read, and only switchContentView is restarted.
        val data = dashboard as AccessoryInfo

        switchContentView()
    }

    fun updateBatteryImage(data: AccessoryInfo) {
        // Any status other than ONLINE clears the image and shows the unknown icon, without
        // reading the dashboard.
        if (data.onlineStatus != NDDevice.OnlineStatus.ONLINE) {
            batteryImage.clearImage()
            setBatteryIcon(batteryImage, -1)
        } else {
            val dashboard = data.getLatestDashboardInfo<NDKpGwbpADashboardInfo>()
            // If the device is online but has no dashboard or no info, the method returns and
            // leaves whatever image was shown before.
            val status = dashboard?.info ?: return

            // The stored percentage arrives as a string. If it is missing or cannot be parsed,
            // current becomes null and the working-status branch below is used.
            val current = status.storedElectricityPercent?.let { NumberParser.parseIntOrNull(it) }

            // A readable percentage always wins over the working status. For example, "45" clears
            // the image and shows battery_icon_03.
            if (current != null) {
                batteryImage.clearImage()
                setBatteryIcon(batteryImage, current)
            } else {
                // A missing working status is treated as OTHER, which falls through to the unknown
                // icon.
                val workingStatus = status.workingOperationStatus ?: NDStgBatteryControls.WorkingOperationStatus.OTHER

                if (data.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                    when (workingStatus) {
                        // CHARGING, RAPID_CHARGING and AUTO all share the charging animation.
                        // Unlike the icon paths, these branches do not call clearImage first.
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
     * A null status shows "--". Otherwise the label resource comes from workingStatusLabelRes,
     * resolved with img's context. The text is always written into statusText, whichever TextView
     * is passed as img.
     */
    fun setWorkingStatus(img: TextView, status: NDStgBatteryControls.WorkingOperationStatus?) {
        if (status == null) {
            statusText.text = "--"
            return
        }
        statusText.text = img.context.getString(status.workingStatusLabelRes(img.context))
    }

    private fun switchContentView() {
        // The private method only launches a coroutine in the holder's own scope and returns at
        // once. The launched block passes this holder to switchContentView.
        launch { switchContentView(this@BatteryKpGwbpAViewHolder) }
    }
}
