/*
 * Fills in a two-tab smart meter card for an AccessoryInfo, where the value, unit and title depend
 * on the active tab. bind and bindDeviceInfo both go through bindAccessory. bindAccessory binds
 * the base fields, wires each tab to an HVSmartMeterTabClickListener with its index, launches
 * loadHvSmartMeterCard in a coroutine and draws the dashboard at once. The tabs' enabled flags are
 * the shared state: selectTab sets them and redraws, and updateDashboard reads secondTab.isEnabled
 * to choose average or accumulated power.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import kotlinx.coroutines.launch

import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.data.HVSmartMeterCardCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hvsm.NDHvSmartMeterDashboardInfo

class HvSmartMeterViewHolder(cardView: DeviceCardView) :
    DeviceViewHolder(cardView) {

    /**
     * The !! throws during construction if the layout has no tv_tab_first view. The same holds for
     * tv_tab_second below.
     */
    val firstTab: AppCompatTextView =
        itemView.findViewById<AppCompatTextView?>(R.id.tv_tab_first)!!.apply {
            com.google.common.reflect.MergedHelpers.setAutoSizeRange(this, R.dimen.card_label_text_size_small, R.dimen.card_label_text_size_large)
        }

    val secondTab: AppCompatTextView =
        itemView.findViewById<AppCompatTextView?>(R.id.tv_tab_second)!!.apply {
            com.google.common.reflect.MergedHelpers.setAutoSizeRange(this, R.dimen.card_label_text_size_small, R.dimen.card_label_text_size_large)
        }

    private val titleText: TextView = itemView.findViewById(R.id.tv_dashboard_title)
    private val valueText: TextView = itemView.findViewById(R.id.tv_value)
    private val unitText: TextView = itemView.findViewById(R.id.tv_unit)

    private val context by lazy { itemView.context }

    /**
     * Offline, Connecting and Error return the same ids, listed in a different order. Every other
     * state returns null.
     */
    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? {
        return when (state) {
            DeviceCardView.State.Offline -> {
                listOf(
                    R.id.iv_header_thumbnail,
                    R.id.tv_title, // title
                    R.id.tv_device_type,
                    R.id.tv_sub_title,
                    R.id.tv_home_name,
                    R.id.iv_status, // status
                    R.id.tv_status, // status text
                    R.id.tab_layout,  // tab group
                    R.id.tv_tab_first, // first tab
                    R.id.tv_tab_second, // second tab
                    R.id.vs_chart, // charts view stub
                    R.id.lottie_background // lottie background image
                )
            }
            DeviceCardView.State.Connecting,
            DeviceCardView.State.Error -> {
                listOf(
                    R.id.iv_header_thumbnail,
                    R.id.tv_title, // title
                    R.id.tv_device_type,
                    R.id.tv_sub_title,
                    R.id.tv_home_name,
                    R.id.iv_status, // status
                    R.id.tab_layout,  // tab group
                    R.id.tv_tab_first, // first tab
                    R.id.tv_tab_second, // second tab
                    R.id.tv_status, // status text
                    R.id.vs_chart, // charts view stub
                    R.id.lottie_background // lottie background image
                )
            }
            else -> null
        }
    }

    override fun bind(item: ListItem?) {
        val data = item as AccessoryInfo?
        bindAccessory(data)
    }

    override fun bindDeviceInfo(info: DeviceInfo?) {
        val data = info as AccessoryInfo?
        bindAccessory(data)
    }

    /**
     * updateDashboard runs synchronously with the current tab flags, so the card is drawn before
     * the launched loadHvSmartMeterCard finishes. With null data, only the base fields and tab
     * listeners are bound.
     */
    private fun bindAccessory(data: AccessoryInfo?) {
        super.bindDeviceInfo(data)

        // The listeners are recreated on each bind so they hold the current data. Index 0 is the
        // first tab and 1 is the second.
        firstTab.setOnClickListener(HVSmartMeterTabClickListener(this, data, 0))
        secondTab.setOnClickListener(HVSmartMeterTabClickListener(this, data, 1))

        data?.let { accessoryInfo ->
            launch { loadHvSmartMeterCard(accessoryInfo, this@HvSmartMeterViewHolder) }
            updateDashboard(accessoryInfo)
        }
    }

    override fun bindDashboard(info: DeviceInfo) {
        updateDashboard(info as AccessoryInfo)
    }

    fun updateDashboard(data: AccessoryInfo) {
        // After selectTab(DEMAND), secondTab is enabled, so this branch shows averageElectricity
        // in kW. After selectTab(TODAY), secondTab is disabled and the else branch shows
        // normalUsageDiff in kWh.
        if (secondTab.isEnabled) {
            // show average power
            val hvsmDashboardInfo = data.getLatestDashboardInfo<NDHvSmartMeterDashboardInfo>()
            val info = hvsmDashboardInfo?.info
            if (info == null) {
                valueText.text = "--"
            } else {
                // The "- -" placeholder is passed through unchanged, and other values go to
                // formatNumberTextOrDash with 1. If there is no dashboard info at all, "--" is
                // shown instead.
                valueText.text = info.averageElectricity.let { value -> if (value == "- -") value else com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(value, 1, null, null) }
            }

            unitText.text = "kW"
            titleText.text = context.getString(R.string.hv_smart_meter_text_2)
        } else {
            // show accumulated power
            val hvsmDashboardInfo = data.getLatestDashboardInfo<NDHvSmartMeterDashboardInfo>()
            val info = hvsmDashboardInfo?.info
            if (info == null) {
                valueText.text = "--"
            } else {
                valueText.text = info.normalUsageDiff.let { value -> if (value == "- -") value else com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(value, 1, null, null) }
            }

            unitText.text = "kWh"
            titleText.text = context.getString(R.string.hv_smart_meter_text)
        }
    }

    /**
     * Redraws from the holder's current item. If the item is null, only the tab flags change.
     */
    fun selectTab(tab: HVSmartMeterCardCacheData.SelectedTab) {
        when(tab) {
            HVSmartMeterCardCacheData.SelectedTab.DEMAND -> {
                secondTab.isEnabled = true
                firstTab.isEnabled = false
            }
            HVSmartMeterCardCacheData.SelectedTab.TODAY -> {
                secondTab.isEnabled = false
                firstTab.isEnabled = true
            }
        }
        (item as AccessoryInfo?)?.let { updateDashboard(it) }
    }
}
