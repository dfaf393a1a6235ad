/*
 * Binds a smart meter accessory into a device card. The card has two tabs wired to
 * SmartMeterTabClickListener with indexes 0 and 1, a skin picture taken from SmartMeterAttrs, and
 * instant, normal-usage and reverse-usage values plus a signal icon from the latest
 * NDSmartMeterDashboardInfo. consumeDisconnect turns an offline device with error code 403, 404 or
 * 409 into UNFINISHED and reports that it handled the disconnect. updateDashboard also sets
 * UNFINISHED for any non-zero error code, whatever the online status.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.common.reflect.MergedHelpers
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter.NDSmartMeterDashboardInfo
import kotlinx.coroutines.launch
import parsing.NumberParser

class SmartMeterViewHolder(card: DeviceCardView) : DeviceViewHolder(card) {

    /**
     * The !! throws during construction if the card has no tv_summary_tab. The auto-size bounds
     * are applied once.
     */
    val nameText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_summary_tab)!!.also {
        MergedHelpers.setAutoSizeRange(it, R.dimen.text_size_tab_min, R.dimen.text_size_tab_max)
    }
    val modeText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_usage_tab)!!.also {
        MergedHelpers.setAutoSizeRange(it, R.dimen.text_size_tab_min, R.dimen.text_size_tab_max)
    }
    val detailLayout: ConstraintLayout = itemView.findViewById(R.id.layout_usage_detail_content)
    val summaryLayout: ConstraintLayout = itemView.findViewById(R.id.layout_summary_info_container_sq)
    val skinImage: ImageView = itemView.findViewById(R.id.img_summary_skin)
    private val instantText = itemView.findViewById<TextView>(R.id.tv_summary_instant_value)
    /**
     * Both usage fields are looked up inside detailLayout, so tv_data_value_1 and tv_data_value_3
     * resolve only within that subtree.
     */
    private val normalUsageText = detailLayout.findViewById<TextView>(R.id.tv_data_value_1)
    private val reverseUsageText = detailLayout.findViewById<TextView>(R.id.tv_data_value_3)
    private val signalIcon = itemView.findViewById<ImageView>(R.id.img_sleeve_signal)

    /**
     * 신호세기에 따라 신호 아이콘 표시 변경.
     */
    private fun setSignalIcon(info: NDSmartMeterDashboardInfo.Info?) {
        // A missing or non-numeric rssi becomes -100. For example, "-70" gives tiny_2, "-45" gives
        // tiny_4, and "-89", "5" or a missing value give tiny_0. Each lower bound is inclusive and
        // each upper bound is exclusive, except the last band, which includes 0.
        val icon: Int = when (val level = info?.rssi?.toIntOrNull() ?: -100) {
            in -88 until -75 -> R.drawable.tab_wifi_tiny_1
            in -75 until -60 -> R.drawable.tab_wifi_tiny_2
            in -60 until -45 -> R.drawable.tab_wifi_tiny_3
            in -45..0 -> R.drawable.tab_wifi_tiny_4
            else -> R.drawable.tab_wifi_tiny_0
        }

        signalIcon.setImageResource(icon)
    }

    override fun bindItem(item: ListItem?) {
        onDataBound(item as AccessoryInfo?)
    }

    /**
     * Offline and Connecting/Error share the same 16 ids. Setting, and every other state, returns
     * null.
     */
    override fun getVisibleIds(state: State): List<Int>? {
        return when (state) {
            State.Offline -> listOf(
                R.id.layout_card_header,
                R.id.tv_device_name,
                R.id.tv_device_location,
                R.id.img_device_icon,
                R.id.layout_smart_meter_container,
                R.id.layout_sleeve_signal,
                R.id.img_summary_skin,
                R.id.layout_summary_info_container_sq,
                R.id.layout_usage_detail_content,
                R.id.img_sleeve_signal,
                R.id.view_tab_divider,
                R.id.view_divider,
                R.id.tv_summary_tab,
                R.id.tv_usage_tab,
                R.id.btn_more,
                R.id.img_alert
            )

            State.Connecting, State.Error -> listOf(
                R.id.layout_card_header,
                R.id.tv_device_name,
                R.id.tv_device_location,
                R.id.img_device_icon,
                R.id.layout_smart_meter_container,
                R.id.layout_sleeve_signal,
                R.id.img_summary_skin,
                R.id.layout_summary_info_container_sq,
                R.id.layout_usage_detail_content,
                R.id.img_sleeve_signal,
                R.id.view_tab_divider,
                R.id.tv_summary_tab,
                R.id.tv_usage_tab,
                R.id.view_divider,
                R.id.btn_more,
                R.id.img_alert
            )

            else -> null
        }
    }

    /**
     * 오프라인일 때 오류 코드가 403, 404, 409 이면 UNFINISHED 로 변경.
     */
    override fun consumeDisconnect(info: DeviceInfo): Boolean {
        // The cast throws for non-AccessoryInfo input. The attributes may be null, in which case
        // the error code below parses as 0.
        val data = info as AccessoryInfo

        val config = data.getAttributes<SmartMeterAttrs>()
        when (data.onlineStatus) {
            // An online device is never consumed, and its error code is not read.
            NDDevice.OnlineStatus.ONLINE -> return false
            else -> {
                // A missing or unparsable error code defaults to 0, so it returns false and leaves
                // the status unchanged.
                return when (NumberParser.parseIntOrDefault(0, config?.errorCode)) {
                    403, 404, 409 -> {
                        // The status is switched to UNFINISHED before true is returned, so the
                        // caller sees the handled state.
                        applyOnlineStatus(NDDevice.OnlineStatus.UNFINISHED)
                        true
                    }
                    else -> false
                }
            }
        }
    }

    override fun bindDeviceInfo(device: DeviceInfo?) {
        onDataBound(device as AccessoryInfo?)
    }

    override fun bindDashboard(dashboard: DeviceInfo) {
        updateDashboard(dashboard as AccessoryInfo)
    }

    private fun onDataBound(data: AccessoryInfo?) {
        // The base bind runs first. The tab listeners below are replaced on every bind, so they
        // always hold the current data, even when it is null.
        super.bindDeviceInfo(data)

        nameText.setOnClickListener(SmartMeterTabClickListener(this, data, 0))
        modeText.setOnClickListener(SmartMeterTabClickListener(this, data, 1))

        if (data == null) {
            return
        }

        launch {
        }
        // For non-null data, the values and the skin are filled straight from the bound object.
        updateDashboard(data)
    }

    private fun updateDashboard(data: AccessoryInfo) {
        val config = data.getAttributes<SmartMeterAttrs>()

        // A missing skin counts as SQUARED and shows bg_cube_squared. Every other skin value shows
        // bg_cube.
        skinImage.setImageResource(
            when (config?.skin ?: SmartMeterAttrs.Skin.SQUARED) {
                SmartMeterAttrs.Skin.SQUARED -> R.drawable.bg_cube_squared
                else -> R.drawable.bg_cube
            }
        )

        // This check runs on every dashboard update, online or not. A code of 0 changes nothing,
        // while any other code, such as 500, sets UNFINISHED.
        when (NumberParser.parseIntOrDefault(0, config?.errorCode)) {
            0 -> Unit
            else -> applyOnlineStatus(NDDevice.OnlineStatus.UNFINISHED)
        }

        val info = (data.getLatestDashboardInfo<NDSmartMeterDashboardInfo>())?.info

        // When there is no info, all three values show "--", and the signal icon gets null, which
        // yields tiny_0.
        if (info == null) {
            instantText.text = "--"
            normalUsageText.text = "--"
            reverseUsageText.text = "--"
            setSignalIcon(info)

            return
        }

        info.apply {
            // The instant value goes through formatNumberTextOrDash with 0 as its second argument,
            // where the two usage values below pass 1.
            instantText.text = MergedHelpers.formatNumberTextOrDash(instanceElectricity, 0, null, null)

            // A difference of exactly "- -" is shown unchanged rather than formatted.
            normalUsageText.text = if (normalUsageDiff == "- -") {
                normalUsageDiff
            } else {
                MergedHelpers.formatNumberTextOrDash(normalUsageDiff, 1, null, null)
            }

            // 역 사용량도 마찬가지로 "- -" 표시 시 그대로 표시
            reverseUsageText.text = if (reverseUsageDiff == "- -") {
                reverseUsageDiff
            } else {
                MergedHelpers.formatNumberTextOrDash(reverseUsageDiff, 1, null, null)
            }

            // The signal icon is updated last, from the same info that filled the texts.
            setSignalIcon(info)
        }
    }

}
