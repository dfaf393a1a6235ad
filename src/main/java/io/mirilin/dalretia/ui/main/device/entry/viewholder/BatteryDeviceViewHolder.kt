/*
 * Binds a card for a battery accessory that shows one headline value with its unit, a detail line
 * and a charge icon. Every bind path pushes the AccessoryInfo into an AccessoryPresenter, and
 * everything shown is then read back from presenter.state. Because of this, updateBatteryIcon can
 * only show more than the offline icon after bindContent has run. refreshOnlineStatus relies on
 * the state left by the last bind. The headline shows the battery percentage if present, else
 * stored energy in kWh, else battery current in A.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.ImageView
import android.widget.TextView
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import lists.IntListUtils
import parsing.NumberParser
import presenter.AccessoryPresenter
import util.ViewUtils

/**
 * 电池设备卡片 ViewHolder
 * 显示 SOC（%）、储能量（kWh）或电池电流（A）
 */
internal class BatteryDeviceViewHolder(view: DeviceCardView) : DeviceViewHolder(view) {
    private val batteryImage: ImageView = view.findViewById(R.id.iv_battery)
    private val valueText: TextView = view.findViewById(R.id.tv_value)
    private val unitText: TextView = view.findViewById(R.id.tv_unit)
    private val detailText: TextView = view.findViewById(R.id.tv_detail)
    private val actionButton: RoundButton = view.findViewById(R.id.btn_action)

    /**
     * Created once per holder and rebound on each bind, so its state reflects the most recent
     * bindAccessory call.
     */
    private val presenter = AccessoryPresenter(view.context, 10)

    /**
     * Connecting, Offline and Error share one list, and Setting lists the same sixteen ids in
     * another order. Other states such as Normal return null.
     */
    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? = when (state) {
        DeviceCardView.State.Connecting,
        DeviceCardView.State.Offline,
        DeviceCardView.State.Error,
        -> {
            IntListUtils.of(
                R.id.top_space,
                R.id.iv_icon,
                R.id.tv_location,
                R.id.tv_device_name,
                R.id.tv_left_header,
                R.id.tv_right_header,
                R.id.tv_left_value,
                R.id.tv_right_value,
                R.id.iv_battery,
                R.id.tv_value,
                R.id.tv_unit,
                R.id.tv_detail,
                R.id.btn_action,
                R.id.top_divider,
                R.id.bottom_divider,
                R.id.bottom_space
            )
        }

        DeviceCardView.State.Setting -> {
            IntListUtils.of(
                R.id.top_space,
                R.id.iv_icon,
                R.id.tv_location,
                R.id.tv_device_name,
                R.id.tv_left_header,
                R.id.tv_right_header,
                R.id.tv_left_value,
                R.id.tv_right_value,
                R.id.iv_battery,
                R.id.tv_value,
                R.id.tv_unit,
                R.id.tv_detail,
                R.id.btn_action,
                R.id.bottom_space,
                R.id.top_divider,
                R.id.bottom_divider,
            )
        }

        else -> null
    }

    /**
     * For a null item, only the base card is bound and the action listener set. The presenter and
     * the value views keep whatever the previous item left.
     */
    override fun bindItem(item: ListItem?) {
        val data = item as AccessoryInfo?
        super.bindDeviceInfo(data)
        actionButton.setOnClickListener(this)
        data?.let { bindContent(it) }
    }

    override fun bindDeviceInfo(deviceInfo: DeviceInfo?) {
        val data = deviceInfo as AccessoryInfo?
        super.bindDeviceInfo(data)
        actionButton.setOnClickListener(this)
        data?.let { bindContent(it) }
    }

    /**
     * Rebinds the whole content, including the presenter, whenever new dashboard data arrives. The
     * click listener is not touched.
     */
    override fun bindDashboard(deviceInfo: DeviceInfo) {
        bindContent(deviceInfo as AccessoryInfo)
    }

    override fun refreshOnlineStatus(deviceInfo: DeviceInfo) {
        val info = deviceInfo as AccessoryInfo
        super.refreshOnlineStatus(info)
        updateBatteryIcon(info)
    }

    /**
     * Offline shows the offline icon, and online with no presenter state leaves the icon
     * unchanged. Otherwise a parsed percentage picks a bucket; failing that, the charging or
     * discharging flag picks a state icon. With neither flag set, the offline icon is used.
     */
    private fun updateBatteryIcon(deviceInfo: AccessoryInfo) {
        if (deviceInfo.onlineStatus != NDDevice.OnlineStatus.ONLINE) {
            ViewUtils.hide(batteryImage)
            setBatteryIcon(batteryImage, -1)
        } else if (presenter.state != null) {
            val content = presenter.state?.run {
                batteryPercent()?.let { NumberParser.parseInt(it) }
            }
            if (content == null) {
                if (deviceInfo.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                    // 设备在线时展示电池充放电状态
                    val state = presenter.state
                    if (state?.isCharging() == true) {
                        ViewUtils.setIconResource(batteryImage, R.drawable.ic_battery_replace_state)
                    } else if (state?.isDischarging() == true) {
                        ViewUtils.setIconResource(
                            batteryImage,
                            R.drawable.ic_battery_replace_state_discharging
                        )
                    } else {
                        setBatteryIcon(batteryImage, -1)
                    }
                }
            } else {
                ViewUtils.hide(batteryImage)
                setBatteryIcon(batteryImage, content)
            }
        }
    }

    private fun bindContent(data: AccessoryInfo) {
        presenter.bindAccessory(data)

        val state = presenter.state
        // With no presenter state, placeholders fill every value view and the button is disabled.
        // The card state is not touched on this path.
        if (state == null) {
            setBatteryIcon(batteryImage, -1)
            valueText.text = "--"
            unitText.text = ""
            detailText.text = "--"
            actionButton.isEnabled = false
            return
        }

        // Only online devices move the card between Setting and Normal and get an enabled button.
        // Offline devices leave the card state unchanged here.
        if (data.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
            if (state.isSetting() == true) {
                cardView.currentState = DeviceCardView.State.Setting
            } else {
                cardView.currentState = DeviceCardView.State.Normal
            }
            actionButton.isEnabled = true
        } else {
            actionButton.isEnabled = false
        }

        // One unit is chosen in priority order: percentage, then energy, then current. If all
        // three are null, the value and unit texts keep their previous contents.
        if (state.batteryPercent() != null) {
            // SOC 电量
            unitText.text = "%"
            val soc = state.batteryPercent()
            // The percentage is parsed with parsePercent and formatted with 0 decimals and bounds
            // of 0.0 and 100.0. Energy below uses 1 decimal with an identity adjust, and current
            // uses 0 decimals with no bounds.
            val formatter = com.google.common.reflect.MergedHelpers.formatNumberOrDash(
                soc?.let { NumberParser.parsePercent(it) },
                0,
                max = 100.0,
                min = 0.0
            )
            valueText.text = formatter
        } else if (state.storedEnergy() != null) {
            // 储能量 kWh
            unitText.text = "kWh"
            val energy = state.storedEnergy()
            val formatter = com.google.common.reflect.MergedHelpers.formatNumberOrDash(
                energy?.let { NumberParser.parseDouble(it) },
                1,
                max = 999999.9,
                min = 0.0,
                adjust = { it }
            )
            valueText.text = formatter
        } else if (state.batteryCurrent() != null) {
            // 电池电流 A
            unitText.text = "A"
            val energy = state.batteryCurrent()
            val formatter = com.google.common.reflect.MergedHelpers.formatNumberOrDash(
                energy?.let { NumberParser.parseDouble(it) },
                0
            )
            valueText.text = formatter
        }
        // The detail line and the icon are updated after the value, and the icon reads the state
        // that bindAccessory just set.
        detailText.text = state.detail()
        updateBatteryIcon(data)
    }

    companion object {
        /**
         * Uses the same 20-point buckets as the Dalleza holder, but with replacement drawables. -1
         * and any value outside 0..100 give the offline drawable. Example: 100 falls in 81..100
         * and shows ic_battery_replace_full.
         */
        private fun setBatteryIcon(imageView: ImageView, number: Int) {
            imageView.setImageResource(
                when (number) {
                    0 -> R.drawable.ic_battery_replace_empty
                    in 1..20 -> R.drawable.ic_battery_replace_1
                    in 21..40 -> R.drawable.ic_battery_replace_2
                    in 41..60 -> R.drawable.ic_battery_replace_3
                    in 61..80 -> R.drawable.ic_battery_replace_4
                    in 81..100 -> R.drawable.ic_battery_replace_full
                    else -> R.drawable.ic_battery_replace_offline
                }
            )
        }
    }
}
