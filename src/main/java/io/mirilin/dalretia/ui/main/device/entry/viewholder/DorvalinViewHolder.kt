/*
 * Shows a water heater accessory's latest dashboard info on a device card: a mode label, a
 * heater-status label, a temperature ring with its number, and a heating icon. Both bind entry
 * points cast the item to AccessoryInfo, run the base binding, wire the ring callback and button
 * click, then call updateUi. bindDashboard goes straight to updateUi. updateUi picks the card
 * state, chooses one of two constraint layouts depending on whether a temperature parsed, and ends
 * in setControlsEnabled, which reads the Boolean that updateUi stored in the heating icon's tag.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.ui.main.device.entry.component.applyStateConstraints
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.component.RingView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinDashboardInfo
import items.heaterStatusLabel
import parsing.NumberParser

class DorvalinViewHolder(cardView: DeviceCardView) : DeviceViewHolder(cardView) {
    /**
     * The context is looked up on cardView only on the first access to context.value.
     */
    val context = lazy { cardView.context }
    val actionButton: RoundButton = cardView.findViewById(R.id.char_btn)
    /**
     * The ring covers 0 to 120; at 2.5 degrees per unit that span sweeps 300 degrees, starting
     * from 35 degrees.
     */
    val ring: RingView = cardView.findViewById<RingView>(R.id.device_ring).apply {
        availableMinValue = 0f
        availableMaxValue = 120f
        startAngle = 35f
        angleOfUnit = 2.5f
    }
    val temperatureText: TextView = cardView.findViewById(R.id.ring_text_range)
    val temperatureUnitText: TextView = cardView.findViewById(R.id.ring_text_range_unit)
    val modeText: TextView = cardView.findViewById(R.id.mode_text)
    val statusText: TextView = cardView.findViewById(R.id.status_text)
    val heatingIcon: ImageView = cardView.findViewById(R.id.heating_icon)

    /**
     * A non-null item of another type makes the cast throw; a null item gets only the base binding
     * and skips updateUi.
     */
    override fun bind(item: ListItem?) {
        val item = item as AccessoryInfo?
        super.bindDeviceInfo(item)

        // Each rebind replaces the callback so the number follows the ring; toInt truncates, so
        // 47.8 shows as 47.
        ring.onValueChanged = { value -> temperatureText.text = value.toInt().toString() }
        actionButton.setOnClickListener(this)

        item?.let { updateUi(it) }
    }

    /**
     * Connecting, Offline and Error share one id list and Setting has the same ids in a different
     * order; any other state returns null.
     */
    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? {
        return when (state) {
            DeviceCardView.State.Connecting,
            DeviceCardView.State.Offline,
            DeviceCardView.State.Error -> {
                listOf(
                    R.id.deviceInfoFrame,
                    R.id.onoff_btn,
                    R.id.ring_text,
                    R.id.ring_img,
                    R.id.range_img,
                    R.id.ring_text_range,
                    R.id.mode_text,
                    R.id.ring_text_range_unit,
                    R.id.status_text,
                    R.id.heating_icon,
                    R.id.char_btn,
                    R.id.device_ring,
                    R.id.offline_frame,
                    R.id.error,
                    R.id.filtersLabel,
                )
            }

            DeviceCardView.State.Setting -> {
                listOf(
                    R.id.deviceInfoFrame,
                    R.id.onoff_btn,
                    R.id.ring_text,
                    R.id.ring_img,
                    R.id.range_img,
                    R.id.ring_text_range,
                    R.id.mode_text,
                    R.id.ring_text_range_unit,
                    R.id.status_text,
                    R.id.heating_icon,
                    R.id.char_btn,
                    R.id.device_ring,
                    R.id.filtersLabel,
                    R.id.offline_frame,
                    R.id.error,
                )
            }

            else -> null
        }
    }

    /**
     * Repeats the steps of bind for callers that hold a DeviceInfo, with the same cast rules.
     */
    override fun bindDeviceInfo(deviceInfo: DeviceInfo?) {
        val item = deviceInfo as AccessoryInfo?
        super.bindDeviceInfo(item)

        ring.onValueChanged = { value -> temperatureText.text = value.toInt().toString() }
        actionButton.setOnClickListener(this)

        item?.let { updateUi(it) }
    }

    /**
     * The cast here is non-null, so a value of another type throws.
     */
    override fun bindDashboard(deviceInfo: DeviceInfo) {
        updateUi(deviceInfo as AccessoryInfo)
    }

    fun updateUi(data: AccessoryInfo) {
        val dashboard = data.getLatestDashboardInfo<NDDorvalinDashboardInfo>()
        val info = dashboard?.info

        // Without dashboard info the card shows placeholders, a full ring and dimmed controls, and
        // its state and constraints stay as they were.
        if (info == null) {
            modeText.text = "--"
            ring.currentValue = 120f
            statusText.text = "--"
            heatingIcon.isEnabled = false
            setControlsEnabled(false)
            return
        }

        // Only an online device changes the card state. In Setting the rest is skipped, so the
        // labels, ring and enabled state keep their previous values. An offline device keeps its
        // current state but still gets its labels refreshed.
        if (data.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
            if (info.isSetting == true) {
                cardView.currentState = DeviceCardView.State.Setting
                return
            } else {
                cardView.currentState = DeviceCardView.State.Normal
            }
        }

        // Mode
        modeText.text = info.autoWaterHeatingMode?.let {
            when (it) {
                // Every mode other than Auto is shown as custom; a null mode shows "--".
                NDDorvalinControls.WaterHeatingMode.Auto -> context.value.getString(R.string.tag_ac_dorvalin_wh_mode_auto)
                else -> context.value.getString(R.string.tag_ac_dorvalin_wh_mode_custom)
            }
        } ?: "--"

        // Heater Status
        statusText.text = info.waterHeaterStatus?.let {
            heaterStatusLabel(it, context.value)
        } ?: "--"

        // setControlsEnabled reads this tag, so the icon is enabled only while the controls are
        // enabled and the heater is heating.
        heatingIcon.tag = info.waterHeaterStatus == NDDorvalinControls.WaterHeaterStatus.Heating

        // Temperature
        val waterTemp = info.waterTemperature
        val cs = ConstraintSet()
        // -1 is the fallback passed in; any negative result takes the icon branch. For example, a
        // reading of 55 shows the number and sets the ring to 55, while a failed parse hides the
        // number and fills the ring to 120.
        val temp = NumberParser.parseFloatOrDefault(waterTemp, -1.0f)
        if (temp < 0) {
            temperatureText.visibility = View.GONE
            temperatureUnitText.visibility = View.GONE
            heatingIcon.visibility = View.VISIBLE
            // The set copies its constraints from a layout resource; each branch clones a
            // different one.
            cs.clone(itemView.context, R.layout.fragment_dorvalin_controls_hs_icon)
            ring.currentValue = 120f
        } else {
            temperatureText.visibility = View.VISIBLE
            temperatureUnitText.visibility = View.VISIBLE
            ring.currentValue = temp
            heatingIcon.visibility = View.GONE
            cs.clone(itemView.context, R.layout.fragment_dorvalin_controls)
        }

        (actionButton.parent as? ConstraintLayout)?.let {
            NavigationHelper.applyStateConstraints(cardView, cs)
            cs.applyTo(it)
        }

        // The controls are active only when the device is online and the operation status is ON;
        // any other combination dims them.
        setControlsEnabled(
            (data.onlineStatus == NDDevice.OnlineStatus.ONLINE)
                    && (info.operationStatus == NDECNSelveVioInfo.OperationStatus.ON),
        )
    }

    /**
     * Toggles the button, ring and icon together and switches the four texts between the white0
     * and white4 colors.
     */
    fun setControlsEnabled(enable: Boolean) {
        actionButton.isEnabled = enable
        ring.inOperation = enable
        heatingIcon.isEnabled = enable && (heatingIcon.tag as? Boolean == true)
        context.value.run {
            val textColor = if (enable) R.color.white0 else R.color.white4
            val color = ContextCompat.getColor(this, textColor)
            temperatureText.setTextColor(color)
            temperatureUnitText.setTextColor(color)
            modeText.setTextColor(color)
            statusText.setTextColor(color)
        }
    }
}
