/*
 * Binds a device-list card for a Dalleza Plus battery accessory: it picks which child views show
 * in each card state, wires the two tab listeners and the action button, and draws a battery icon
 * from the latest dashboard data. Both bind entry points cast the incoming item to AccessoryInfo
 * and funnel into bindAccessory. That method binds the base card, then starts two coroutines, one
 * for the on-bound load and one for the dashboard refresh. bindDashboard starts only the refresh.
 * Icon choice is shared through the companion's setBatteryIcon, which maps a percentage to a
 * drawable in 20-point buckets.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusDashboardInfo
import kotlinx.coroutines.launch
import items.workingStatusLabelRes
import lists.IntListUtils
import parsing.NumberParser
import app.battery.mode.DallezaModeParser
import util.ViewUtils

internal class BatteryDallezaPlusViewHolder(view: DeviceCardView) : DeviceViewHolder(view) {
    /**
     * Both tab views are passed through the same MergedHelpers call with the same two dimension
     * resources right after lookup. This happens once per holder, not on every bind.
     */
    val leftTab: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tv_left_tab)
        .also { com.google.common.reflect.MergedHelpers.setAutoSizeRange(it, R.dimen.eg_tab_text_large, R.dimen.eg_tab_text_small) }
    val rightTab: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tv_right_tab)
        .also { com.google.common.reflect.MergedHelpers.setAutoSizeRange(it, R.dimen.eg_tab_text_large, R.dimen.eg_tab_text_small) }
    val batteryImage: ImageView = view.findViewById(R.id.iv_battery)
    val valueText: AppCompatTextView = view.findViewById(R.id.tv_value)
    val unitText: TextView = view.findViewById(R.id.tv_unit)
    val statusText: TextView = view.findViewById<TextView>(R.id.tv_status)
    val secondaryText: TextView = view.findViewById(R.id.tv_secondary)
    val actionButton: RoundButton = view.findViewById(R.id.btn_action)

    val stateStore = DallezaModeParser()

    /**
     * Offline, Connecting/Error and Setting each list the same eighteen ids in a different order.
     * Any other state, such as Normal, gets null.
     */
    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? = when (state) {
        DeviceCardView.State.Offline -> {
            IntListUtils.of(
                R.id.top_space,
                R.id.iv_icon,
                R.id.tv_location,
                R.id.tv_device_name,
                R.id.battery_header,
                R.id.battery_layout,
                R.id.tv_left_header,
                R.id.tv_right_header,
                R.id.iv_battery,
                R.id.battery_value_layout,
                R.id.tv_secondary,
                R.id.btn_action,
                R.id.top_divider,
                R.id.tab_layout,
                R.id.tv_left_tab,
                R.id.tv_right_tab,
                R.id.bottom_divider,
                R.id.bottom_space,
            )
        }

        DeviceCardView.State.Connecting,
        DeviceCardView.State.Error,
        -> {
            IntListUtils.of(
                R.id.top_space,
                R.id.iv_icon,
                R.id.tv_location,
                R.id.tv_device_name,
                R.id.battery_header,
                R.id.battery_layout,
                R.id.tv_left_header,
                R.id.tv_right_header,
                R.id.iv_battery,
                R.id.battery_value_layout,
                R.id.tv_secondary,
                R.id.btn_action,
                R.id.tab_layout,
                R.id.tv_left_tab,
                R.id.tv_right_tab,
                R.id.top_divider,
                R.id.bottom_divider,
                R.id.bottom_space,
            )
        }

        DeviceCardView.State.Setting -> {
            IntListUtils.of(
                R.id.top_space,
                R.id.iv_icon,
                R.id.tv_location,
                R.id.tv_device_name,
                R.id.battery_header,
                R.id.battery_layout,
                R.id.tv_left_header,
                R.id.tv_right_header,
                R.id.iv_battery,
                R.id.battery_value_layout,
                R.id.tv_secondary,
                R.id.btn_action,
                R.id.tab_layout,
                R.id.tv_left_tab,
                R.id.tv_right_tab,
                R.id.bottom_space,
                R.id.top_divider,
                R.id.bottom_divider,
            )
        }

        else -> null
    }

    /**
     * A null item is passed on as null. A non-null item that is not an AccessoryInfo makes the
     * cast throw ClassCastException.
     */
    override fun bindItem(item: ListItem?) {
        val data = item as AccessoryInfo?
        bindAccessory(data)
    }

    override fun bindDeviceInfo(deviceInfo: DeviceInfo?) {
        val data = deviceInfo as AccessoryInfo?
        bindAccessory(data)
    }

    /**
     * Unlike the bind paths, this cast is non-null and only the dashboard refresh is launched. The
     * listeners and the on-bound load are left as the last bind set them.
     */
    override fun bindDashboard(deviceInfo: DeviceInfo) {
        val data = deviceInfo as AccessoryInfo
        // The refresh is launched as a coroutine from the holder, so this method returns before
        // the load finishes.
        launch {
            RefreshDashboardLoader.loadRefreshDashboardInfo(data, this@BatteryDallezaPlusViewHolder)
        }
    }

    /**
     * Refreshes the base card's online state first, then redraws the battery icon from the same
     * info.
     */
    override fun refreshOnlineStatus(deviceInfo: DeviceInfo) {
        val info = deviceInfo as AccessoryInfo
        super.refreshOnlineStatus(info)
        updateBatteryIcon(info)
    }

    /**
     * An offline device gets the unknown icon, since -1 falls into the else bucket. An online
     * device without dashboard info returns early and keeps its current icon. An online device
     * with a percentage gets a charge bucket; without one, its working status picks a charging or
     * discharging icon.
     */
    fun updateBatteryIcon(deviceInfo: AccessoryInfo) {
        if (deviceInfo.onlineStatus != NDDevice.OnlineStatus.ONLINE) {
            ViewUtils.hide(batteryImage)
            setBatteryIcon(batteryImage, -1)
        } else {
            val dashboardInfo =
                (deviceInfo.getLatestDashboardInfo<NDDallezaPlusDashboardInfo>())?.info ?: return
            // soc is null at least when the dashboard carries no stored-electricity percentage,
            // and then the working status decides the icon.
            val soc = dashboardInfo.storedElectricityPercent?.let {
                NumberParser.parseInt(it)
            }
            if (soc == null) {
                // A missing status is treated as OTHER, which reaches the else branch and shows
                // the unknown icon.
                val workingOperationStatus = dashboardInfo.workingOperationStatus
                    ?: NDStgBatteryControls.WorkingOperationStatus.OTHER
                if (deviceInfo.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                    when (workingOperationStatus) {
                        // CHARGING, RAPID_CHARGING and AUTO all share the charging icon.
                        NDStgBatteryControls.WorkingOperationStatus.CHARGING,
                        NDStgBatteryControls.WorkingOperationStatus.RAPID_CHARGING,
                        NDStgBatteryControls.WorkingOperationStatus.AUTO,
                        -> {
                            ViewUtils.setIconResource(batteryImage, R.drawable.ic_eb_charging)
                        }

                        NDStgBatteryControls.WorkingOperationStatus.DISCHARGING -> {
                            ViewUtils.setIconResource(batteryImage, R.drawable.ic_eb_discharging)
                        }

                        else -> {
                            setBatteryIcon(batteryImage, -1)
                        }
                    }
                }
            } else {
                ViewUtils.hide(batteryImage)
                // Example: a reported percentage of "57" parses to 57, which falls in 41..60 and
                // selects ic_soc_3.
                setBatteryIcon(batteryImage, soc)
            }
        }
    }

    /**
     * The label is written to statusText, and textView only supplies the Context used to resolve
     * the string. A null status shows "--"; otherwise workingStatusLabelRes picks the string
     * resource for that context.
     */
    fun setStatusText(
        textView: TextView,
        workingOperationStatus: NDStgBatteryControls.WorkingOperationStatus?
    ) {
        statusText.text = if (workingOperationStatus == null) {
            "--"
        } else {
            val context = textView.context
            context.getString(workingOperationStatus.workingStatusLabelRes(context))
        }
    }

    /**
     * Shared body of bindItem and bindDeviceInfo. The base card is bound first, then the tab and
     * action listeners are replaced on every call, so a recycled holder does not keep listeners
     * built for the previous item. The listeners are set even when data is null, and they carry
     * that null. Index 0 goes to the left tab and 1 to the right.
     */
    private fun bindAccessory(data: AccessoryInfo?) {
        super.bindDeviceInfo(data)

        leftTab.setOnClickListener(BatteryRemainClickListener(this, data, 0))
        rightTab.setOnClickListener(BatteryRemainClickListener(this, data, 1))
        actionButton.setOnClickListener(this)

        // The two loads run as separate coroutines, so neither waits for the other, and this code
        // does not fix which finishes first.
        if (data != null) {
            launch {
                OnDataBoundLoader.loadOnDataBound(data, this@BatteryDallezaPlusViewHolder)
            }
            launch {
                RefreshDashboardLoader.loadRefreshDashboardInfo(data, this@BatteryDallezaPlusViewHolder)
            }
        }
    }

    /**
     * Hands the selected tab to SwitchContentViewLoader in a coroutine, so the content changes
     * after this call returns.
     */
    fun switchContentView(tab: BatteryCacheData.SelectedTab) {
        launch {
            SwitchContentViewLoader.switchTabContent(this@BatteryDallezaPlusViewHolder, tab)
        }
    }

    companion object {
        /**
         * Maps a percentage to an icon: 0 is empty, then 1..20, 21..40, 41..60 and 61..80 step up,
         * and 81..100 is full. Anything else, including the -1 the callers pass for offline or
         * unknown and any value above 100, shows ic_soc_unknown. Example: 35 falls in 21..40 and
         * shows ic_soc_2.
         */
        fun setBatteryIcon(imageView: ImageView, number: Int) {
            imageView.setImageResource(
                when (number) {
                    0 -> R.drawable.ic_soc_empty
                    in 1..20 -> R.drawable.ic_soc_1
                    in 21..40 -> R.drawable.ic_soc_2
                    in 41..60 -> R.drawable.ic_soc_3
                    in 61..80 -> R.drawable.ic_soc_4
                    in 81..100 -> R.drawable.ic_soc_full
                    else -> R.drawable.ic_soc_unknown
                }
            )
        }
    }
}
