/*
 * Binds an accessory to a battery-style device card. onDataBound wires the two tab labels and the
 * action button, then starts separate coroutines that load the saved tab and the dashboard. The
 * battery icon, operation status and button state come from the AccessoryStatus read from
 * stateHolder.second. When that status or a value in it is missing, the card shows "--" or a
 * fallback icon. The companion helpers take the holder as a parameter and work on its public
 * views, and getVisibleIds gives the view ids for the Connecting, Error, Offline and Setting card
 * states.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.selvevio.AccessoryStatus
import app.grid.ListItem
import app.util2.TaggedHolder
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.viewholder.adapter.selrero.VehiclePlugStatus
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import kotlinx.coroutines.launch
import items.workingStatusLabelRes
import parsing.NumberParser
import util.ViewUtils

class SelreRoViewHolder(
    cardView: DeviceCardView
) : DeviceViewHolder(cardView) {
    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Only an ONLINE accessory enables the action button and sets the card state: Setting when
         * the status reports it, and Normal otherwise, including when no status is held. Any other
         * online status disables the button and leaves the card state as it was.
         */
        fun updateButtonState(holder: SelreRoViewHolder, info: AccessoryInfo) {
            if (info.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                val accessoryStatus = holder.stateHolder.second as AccessoryStatus?
                if (accessoryStatus?.isSetting() ?: false) holder.cardView.currentState = DeviceCardView.State.Setting
                else holder.cardView.currentState = DeviceCardView.State.Normal
                holder.actionButton.isEnabled = true
            }
            else {
                holder.actionButton.isEnabled = false
            }
        }
        /**
         * The sign of the instantaneous electricity picks the label: "0" gives STANDBY, "3.2"
         * gives CHARGING and "-1.5" gives DISCHARGING. No value at all shows "--".
         */
        fun updateOperationStatus(holder: SelreRoViewHolder) {
            val accessoryStatus = holder.stateHolder.second as AccessoryStatus?
            val power = accessoryStatus?.getInstantElectricity()
            if (power == null) holder.setOperationStatus(holder.operationStatus, null)
            else {
                // If parsing yields null, the value counts as 0 and shows STANDBY. A NaN matches
                // none of the branches below and leaves the text unchanged.
                val state = ((holder.stateHolder.second as AccessoryStatus?)?.getInstantElectricity()?.let { NumberParser.parseDouble(it) } ?: 0.toDouble()).toDouble()
                when {
                    state == 0.toDouble() -> holder.setOperationStatus(holder.operationStatus, NDStgBatteryControls.WorkingOperationStatus.STANDBY)
                    state > 0.toDouble() -> holder.setOperationStatus(holder.operationStatus, NDStgBatteryControls.WorkingOperationStatus.CHARGING)
                    state < 0.toDouble() -> holder.setOperationStatus(holder.operationStatus, NDStgBatteryControls.WorkingOperationStatus.DISCHARGING)
                }
            }
        }
        // Picks the battery icon for a charge level; values outside 0..100 get the fallback icon.
        fun setBatteryImage(view: ImageView, i: Int) {
            view.setImageResource(when {
                // Each bucket rounds up to the next step of 20, so 45 shows selre_ro_60, while
                // exactly 0 has its own icon.
                i == 0 -> R.drawable.selre_ro_0
                i in 1..20 -> R.drawable.selre_ro_20
                i in 21..40 -> R.drawable.selre_ro_40
                i in 41..60 -> R.drawable.selre_ro_60
                i in 61..80 -> R.drawable.selre_ro_80
                i in 81..100 -> R.drawable.selre_ro_100
                else -> R.drawable.selre_ro_other
            })
        }
    }

    /**
     * A null item, or any type other than AccessoryInfo, makes the cast throw.
     */
    override fun bindItem(item: ListItem?) {
        onDataBound(item as AccessoryInfo)
    }

    override fun refreshOnlineStatus(info: DeviceInfo) {
        info as AccessoryInfo
        super.refreshOnlineStatus(info)
        // The battery icon is recomputed after the base class has handled the new online status.
        updateBatteryImage(info)
    }

    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? {
        return when (state) {
            DeviceCardView.State.Connecting,
            DeviceCardView.State.Error -> listOf(
                R.id.model_image,
                R.id.model_name,
                R.id.serial_number,
                R.id.model_info,
                R.id.wifi_icon,
                R.id.location,
                R.id.btnBattery,
                R.id.battery_status,
                R.id.leftLabel,
                R.id.rightLabel,
                R.id.battery_icon,
                R.id.operation_status,
                R.id.capacity,
                R.id.rate,
                R.id.txtStatus,
                R.id.btnAction,
                R.id.alert_icon,
                R.id.title,
                R.id.cross_icon,
            )
            // Offline shows the same ids as Connecting and Error, listed in a different order.
            DeviceCardView.State.Offline -> listOf(
                R.id.model_image,
                R.id.model_name,
                R.id.serial_number,
                R.id.model_info,
                R.id.wifi_icon,
                R.id.location,
                R.id.btnBattery,
                R.id.battery_icon,
                R.id.operation_status,
                R.id.capacity,
                R.id.rate,
                R.id.txtStatus,
                R.id.btnAction,
                R.id.alert_icon,
                R.id.battery_status,
                R.id.leftLabel,
                R.id.rightLabel,
                R.id.title,
                R.id.cross_icon,
            )
            // Setting is the only list without operation_status.
            DeviceCardView.State.Setting -> listOf(
                R.id.model_image,
                R.id.model_name,
                R.id.serial_number,
                R.id.model_info,
                R.id.wifi_icon,
                R.id.location,
                R.id.btnBattery,
                R.id.battery_status,
                R.id.leftLabel,
                R.id.rightLabel,
                R.id.battery_icon,
                R.id.capacity,
                R.id.rate,
                R.id.txtStatus,
                R.id.btnAction,
                R.id.cross_icon,
                R.id.alert_icon,
                R.id.title,
            )
            else -> null
        }
    }

    override fun bindDeviceInfo(info: DeviceInfo?) {
        // onDataBound calls super.bindDeviceInfo, so routing through it here does not recurse.
        onDataBound(info as AccessoryInfo)
    }

    override fun bindDashboard(info: DeviceInfo) {
        info as AccessoryInfo
        // Loading runs in a coroutine, so this call returns before the dashboard is filled.
        launch {
            loadDashboardInfo(info)
        }
    }

    /**
     * A charge icon appears only while the accessory is online and its plug status is neither
     * UNDETERMINED nor DISCONNECTED. In every other case the card gets the fallback icon from
     * setBatteryImage(-1).
     */
    fun updateBatteryImage(info: AccessoryInfo) {
        if (info.onlineStatus == NDDevice.OnlineStatus.ONLINE &&
            (stateHolder.second as AccessoryStatus?)?.getVehiclePlugStatus() != VehiclePlugStatus.UNDETERMINED &&
            (stateHolder.second as AccessoryStatus?)?.getVehiclePlugStatus() != VehiclePlugStatus.DISCONNECTED) {
            // When no status is held, both plug checks above pass because null differs from each
            // constant, and this return leaves the current icon in place.
            val accessoryStatus = stateHolder.second as AccessoryStatus? ?: return
            val capacity = accessoryStatus.getStoredElectricityPercent()?.let { NumberParser.parseInt(it) }
            // A parsed percentage picks a bucket icon. Without one, the charging direction picks
            // one of two fixed images, and if neither direction is reported the fallback icon is
            // used.
            if (capacity != null) {
                ViewUtils.clearIcon(batteryImage)
                setBatteryImage(batteryImage, capacity)
            } else if (info.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                if ((stateHolder.second as AccessoryStatus?)?.isDischarging ?: false) {
                    ViewUtils.setIcon(batteryImage, R.drawable.selre_ro_battery_image)
                } else if ((stateHolder.second as AccessoryStatus?)?.isCharging ?: false) {
                    ViewUtils.setIcon(batteryImage, R.drawable.selre_ro_battery_image_2)
                } else {
                    setBatteryImage(batteryImage, -1)
                }
            }
        } else {
            ViewUtils.clearIcon(batteryImage)
            setBatteryImage(batteryImage, -1)
        }
    }

    /**
     * Views are looked up once at construction, and both tab labels auto-size between the small
     * and large card label sizes.
     */
    val leftLabel = cardView.findViewById<AppCompatTextView>(R.id.leftLabel).also {
        com.google.common.reflect.MergedHelpers.setAutoSizeRange(it, R.dimen.card_label_text_size_small, R.dimen.card_label_text_size_large)
    }
    val rightLabel = cardView.findViewById<AppCompatTextView>(R.id.rightLabel).also {
        com.google.common.reflect.MergedHelpers.setAutoSizeRange(it, R.dimen.card_label_text_size_small, R.dimen.card_label_text_size_large)
    }
    val batteryImage = cardView.findViewById<ImageView>(R.id.battery_icon)
    val capacityText = cardView.findViewById<TextView>(R.id.capacity)
    val rateText = cardView.findViewById<TextView>(R.id.rate)
    val statusText = cardView.findViewById<TextView>(R.id.txtStatus)
    val actionButton = cardView.findViewById<RoundButton>(R.id.btnAction)
    val operationStatus = cardView.findViewById<TextView>(R.id.operation_status)
    /**
     * The button, status and battery code cast the second slot to AccessoryStatus?.
     */
    val stateHolder = TaggedHolder(cardView.context, 10)

    /** The accessory last bound to this card; null before the first bind. */
    var accessoryInfo: AccessoryInfo? = null

    /**
     * Puts the placeholder image in the battery icon and "--" in the capacity and rate texts.
     */
    fun resetViews() {
        batteryImage.setImageResource(R.drawable.selre_ro_image_resource)
        capacityText.setText("--")
        rateText.setText("--")
    }

    /**
     * The label is written to the operationStatus field, and view only supplies the context for
     * the string lookup. A null status shows "--".
     */
    fun setOperationStatus(view: TextView, workingStatus: NDStgBatteryControls.WorkingOperationStatus?) {
        operationStatus.text = workingStatus?.let { view.context.getString(it.workingStatusLabelRes(view.context)) }
            ?: "--"
    }

    fun onDataBound(info: AccessoryInfo) {
        super.bindDeviceInfo(info)
        accessoryInfo = info
        // The labels pass tab index 0 for left and 1 for right to SelreRoTabClickListener.
        leftLabel.setOnClickListener(SelreRoTabClickListener(this, info, 0))
        rightLabel.setOnClickListener(SelreRoTabClickListener(this, info, 1))
        actionButton.setOnClickListener(this)

        if (info != null) {
            // The saved tab and the dashboard load in two independent coroutines, with no ordering
            // between them.
            launch {
                loadSelectedTab(info)
            }
            launch {
                loadDashboardInfo(info)
            }
        }
    }

    fun switchContentView(tab: SelreRoCacheData.SelectedTab) {
        // Returns at once while applyContentTab runs in a coroutine.
        launch {
            applyContentTab(tab)
        }
    }
}
