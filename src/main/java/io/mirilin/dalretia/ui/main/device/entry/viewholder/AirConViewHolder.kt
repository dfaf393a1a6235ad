/*
 * Binds an air conditioner's latest dashboard data to a device card that has a temperature ring, a
 * power button and icon, a mode icon and several text labels. bind and bindDeviceInfo cast the
 * item to AccessoryInfo, let DeviceViewHolder bind the common device fields, install RingCallback
 * objects on the ring and then call updateAirConView. updateAirConView picks the card state, fills
 * the views and finally enables or greys out the controls through setControlsEnabled.
 * bindDashboard skips the base binding and the callbacks and only refreshes the views.
 * getVisibleIds answers per card state and, as a side effect, changes the power icon's elevation.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import views.setClickAction
import android.content.Context
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.common.reflect.MergedHelpers
import items.modeIconRes
import items.modeLabel
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.AirConRing
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo
import parsing.NumberParser
import util.dpToPx

/**
 * The views are looked up once per holder. RingCallback reads the public ones: it writes
 * upperLabel and passes ring to onClick.
 */
class AirConViewHolder(
    cardView: DeviceCardView
) : DeviceViewHolder(cardView) {

    val powerBtn: RoundButton = cardView.findViewById(R.id.btn_action)
    val ring: AirConRing = cardView.findViewById(R.id.ring)
    private val powerIcon: ImageView = cardView.findViewById(R.id.icon_power)
    val upperLabel: TextView = cardView.findViewById(R.id.tv1)
    val lowerLabel: TextView = cardView.findViewById(R.id.tv2)
    private val temperatureText: TextView = cardView.findViewById(R.id.temperature_text)
    private val operationText: TextView = cardView.findViewById(R.id.operation_text)
    private val modeIcon: ImageView = cardView.findViewById(R.id.mode_icon)

    /**
     * Lazy, so the card's context is first read when appContext is used, not at construction.
     */
    private val contextProvider = lazy { cardView.context }

    init {
        // The button forwards to onClick with itself as the clicked view. The ring's power click
        // goes through RingCallback kind 0, which passes the ring instead.
        powerBtn.setClickAction { onClick(powerBtn) }

        // The ring is handed the power icon view as its power button.
        ring.powerBtn = powerIcon
    }

    override fun bind(data: ListItem?) {
        // A non-null item that is not an AccessoryInfo throws ClassCastException here. A null item
        // still gets the base binding and the ring callbacks, but no view update.
        val deviceInfo = data as AccessoryInfo?
        super.bindDeviceInfo(deviceInfo)

        ring.run {

            // New callbacks are installed on every bind. Kind 0 handles the power click. Kind 1
            // writes the ring's value into upperLabel: for example -1 shows "--" and 253 or more
            // shows "...".
            onPowerClick = (
                RingCallback(
                    this@AirConViewHolder,
                    0
                )
            )

            onValueChanged = (
                RingCallback(
                    this@AirConViewHolder,
                    1
                )
            )

        }

        deviceInfo?.run {
            updateAirConView(this)
        }
    }

    /**
     * Same sequence as bind, for callers that already hold a DeviceInfo.
     */
    override fun bindDeviceInfo(info: DeviceInfo?) {
        val info = info as AccessoryInfo?
        super.bindDeviceInfo(info)

        ring.run {

            onPowerClick = (
                RingCallback(
                    this@AirConViewHolder,
                    0
                )
            )

            onValueChanged = (
                RingCallback(
                    this@AirConViewHolder,
                    1
                )
            )
        }

        info?.run {
            updateAirConView(this)
        }
    }

    /**
     * Refreshes the views only; the base binding and ring callbacks from an earlier bind stay in
     * place. A non-AccessoryInfo argument throws.
     */
    override fun bindDashboard(info: DeviceInfo) {
        val accessoryInfo = info as AccessoryInfo

        updateAirConView(accessoryInfo)
    }

    override fun getVisibleIds(state: State): List<Int>? {

        // Side effect of the state query: the power icon is raised by 4 dp in Normal and set to 0
        // in every other state.
        powerIcon.elevation =
            if (state == State.Normal)
                4F.dpToPx()
            else
                0F

        return when (state) {
            State.Normal ->
                null

            // Connecting, Error and Offline share one list. Setting lists the same sixteen ids in
            // a different order.
            State.Connecting,
            State.Error,
            State.Offline ->
                listOf(
                    R.id.info_container,
                    R.id.header_container,
                    R.id.connecting_container,
                    R.id.setting_container,
                    R.id.status_container,
                    R.id.operation_text,
                    R.id.tv1,
                    R.id.tv2,
                    R.id.mode_icon,
                    R.id.temperature_text,
                    R.id.btn_action,
                    R.id.ring,
                    R.id.icon_power,
                    R.id.wireless_icon,
                    R.id.text_progress,
                    R.id.progress
                )

            State.Setting ->
                listOf(
                    R.id.info_container,
                    R.id.header_container,
                    R.id.connecting_container,
                    R.id.setting_container,
                    R.id.status_container,
                    R.id.operation_text,
                    R.id.tv1,
                    R.id.tv2,
                    R.id.mode_icon,
                    R.id.temperature_text,
                    R.id.btn_action,
                    R.id.ring,
                    R.id.icon_power,
                    R.id.progress,
                    R.id.wireless_icon,
                    R.id.text_progress
                )
            else -> null
        }
    }

    private val appContext: Context
        get() = contextProvider.value

    /**
     * Reads the newest NDAirConDashboardInfo. A missing dashboard gives a null uiInfo and takes
     * the placeholder branch.
     */
    private fun updateAirConView(data: AccessoryInfo) {
        val dashboard = data.getLatestDashboardInfo<NDAirConDashboardInfo>()
        val uiInfo = dashboard?.info as NDAirConDashboardInfo.Info?
        if (uiInfo == null) {
            // No data: placeholders, a ring temperature of -1 and disabled controls. The card
            // state is not changed on this path.
            temperatureText.text = "--"
            modeIcon.setImageDrawable(null)
            ring.currTemperature = -1F
            operationText.text = ""
            setControlsEnabled(false)
        }
        else {
            // The card state is decided only while the device is ONLINE. Otherwise the current
            // state is left unchanged and the views are still filled.
            if (data.onlineStatus === NDDevice.OnlineStatus.ONLINE) {
                when {
                    uiInfo.isSetting == true -> {
                        cardView.currentState = State.Setting
                        // Returning here skips every update below, setControlsEnabled included, so
                        // in Setting the views keep their previous contents.
                        return
                    }
                    else -> {
                        cardView.currentState = State.Normal
                    }
                }
            }

            // operation mode
            val operationMode = uiInfo.operationMode
            // temperatureText shows the label of the operation mode, or "--" when no mode is
            // reported.
            temperatureText.text = operationMode?.let { modeLabel(it, appContext) } ?: "--"

            // mode icon
            val opMode = uiInfo.operationMode ?: NDAirConControls.OperationMode.OTHER
            // A null mode is treated as OTHER so it still gets an icon lookup. When that lookup
            // returns no resource, the image is cleared.
            val modeIconRes = opMode.modeIconRes()
            if (modeIconRes != null)
                modeIcon.setImageResource(modeIconRes)
            else
                modeIcon.setImageDrawable(null)
            // Heating switches the ring to a white scheme with two white opacity shades. Every
            // other mode, OTHER included, uses black with two blue shades.
            if (opMode === NDAirConControls.OperationMode.HEATING) {
                ring.ring.setColorScheme(
                    R.color.c_white,
                    *intArrayOf(
                        R.color.c_white_opacity_66, R.color.c_white_opacity_40
                    )
                )
            } else {
                ring.ring.setColorScheme(
                    R.color.black,
                    *intArrayOf(
                        R.color.c_blue_visual_strong_66, R.color.c_blue_visual_strong_40
                    )
                )
            }

            // temperature
            ring.currTemperature = (
                NumberParser.parseFloatOrDefault(uiInfo.temperatureSetting, -1F)
            )


            // operation
            val powerSavingOperation = uiInfo.powerSavingOperation ?: NDAirConControls.PowerSavingMode.Normal
            // Only Saving shows text. A null mode counts as Normal and leaves the label empty.
            operationText.text = when (powerSavingOperation) {
                NDAirConControls.PowerSavingMode.Saving -> appContext.getString(R.string.air_con_operation_power_saving)
                else -> ""
            }

            // enable
            val enabled = data.onlineStatus == NDDevice.OnlineStatus.ONLINE
                    && (uiInfo.operationStatus ?: NDECNSelveVioInfo.OperationStatus.OFF) === NDECNSelveVioInfo.OperationStatus.ON
            // Enabled only when the device is ONLINE and reports operation status ON. A missing
            // status counts as OFF, so an online unit with no status is greyed out.
            setControlsEnabled(enabled)

        }
    }

    /**
     * The nested run blocks make modeIcon the innermost receiver, so the unqualified
     * setColorFilter below tints the mode icon. Every text view is named explicitly.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        powerBtn.isEnabled = enabled

        operationText.run {
            lowerLabel.run {
                upperLabel.run {
                    temperatureText.run {
                        modeIcon.run {
                            if (enabled) {
                                ring.setEnable(true)
                                setColorFilter(
                                    ContextCompat.getColor(appContext, R.color.white),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                                // Enabled: ring on, mode icon tinted white, texts grey600. The
                                // disabled branch mirrors this with grey for the icon and grey100
                                // for the texts.
                                val color = ContextCompat.getColor(appContext, R.color.grey600)
                                temperatureText.setTextColor(color)
                                upperLabel.setTextColor(color)
                                lowerLabel.setTextColor(color)
                                operationText.setTextColor(color)
                            } else {
                                ring.setEnable(false)
                                setColorFilter(
                                    ContextCompat.getColor(appContext, R.color.grey),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                                val color = ContextCompat.getColor(appContext, R.color.grey100)
                                temperatureText.setTextColor(color)
                                upperLabel.setTextColor(color)
                                lowerLabel.setTextColor(color)
                                operationText.setTextColor(color)
                            }
                        }
                    }
                }
            }
        }
    }

}
