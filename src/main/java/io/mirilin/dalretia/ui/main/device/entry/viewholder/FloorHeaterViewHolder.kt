/*
 * Binds a floor-heater accessory to a device card and draws its latest dashboard reading on an
 * AirConRing dial, in either temperature mode or level mode. bindItem, bindDeviceInfo and
 * bindDashboard all lead into updateDashboard. updateDashboard stores the accessory in item and
 * picks the card state from the online status and the setting flag. It then sizes the dial's range
 * for the active mode and finally enables or greys out the controls through setEnabledState.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import parsing.NumberParser
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.AirConRing
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterDashboardInfo
import app.grid.ListItem
import util.dp

class FloorHeaterViewHolder(cardView: DeviceCardView) : DeviceViewHolder(cardView) {
    val toggleButton = cardView.findViewById<RoundButton>(R.id.btn_toggle)
    private val ring =
        cardView.findViewById<AirConRing>(R.id.ring).also {
            it.ring.setColorScheme(R.color.gray, *intArrayOf(R.color.white, R.color.primary_light))
        }
    private val powerIcon = cardView.findViewById<ImageView>(R.id.power)
    val statusText = cardView.findViewById<TextView>(R.id.status)
    val unitText = cardView.findViewById<TextView>(R.id.tv_unit)
    val levelText = cardView.findViewById<TextView>(R.id.tv_level)

    val context by lazy { cardView.context }

    init {
        toggleButton.setOnClickListener(this)
        // The toggle button's clicks go to this holder as its click listener, and the ring keeps a
        // reference to the power icon.
        ring.powerBtn = powerIcon
    }

    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? {
        // As a side effect of the visibility query, the power icon is raised by 4dp in the Normal
        // state and lies flat in every other state.
        powerIcon.elevation = if (state == DeviceCardView.State.Normal) 4F.dp else 0F
        return when (state) {
            DeviceCardView.State.Setting ->
                listOf(R.id.iv_icon, R.id.tv_name, R.id.tv_temp, R.id.tv_lb, R.id.tv_mode, R.id.status, R.id.tv_unit, R.id.tv_level, R.id.btn_toggle, R.id.ring, R.id.power, R.id.delete_btn, R.id.cation, R.id.edit_btn)
            DeviceCardView.State.Offline, DeviceCardView.State.Connecting, DeviceCardView.State.Error ->
                listOf(R.id.iv_icon, R.id.tv_name, R.id.tv_temp, R.id.tv_lb, R.id.tv_mode, R.id.status, R.id.tv_unit, R.id.tv_level, R.id.btn_toggle, R.id.ring, R.id.power, R.id.cation, R.id.edit_btn, R.id.delete_btn)
            else -> null
        }
    }

    override fun bindItem(item: ListItem?) {
        val accessoryInfo = (item as AccessoryInfo?)
        super.bindDeviceInfo(accessoryInfo)
        // Ring callbacks are replaced with empty lambdas on each bind, so touching the dial or its
        // power button triggers nothing from this holder.
        ring.onPowerClick = { }
        ring.onValueChanged = { }

        if (accessoryInfo != null) {
            updateDashboard(accessoryInfo)
        }
    }

    override fun bindDeviceInfo(info: DeviceInfo?) {
        val accessoryInfo = (info as AccessoryInfo?)
        super.bindDeviceInfo(accessoryInfo)
        ring.onPowerClick = { }
        ring.onValueChanged = { }

        if (accessoryInfo != null) {
            updateDashboard(accessoryInfo)
        }
    }

    override fun bindDashboard(info: DeviceInfo) {
        updateDashboard((info as AccessoryInfo))
    }

    private fun updateDashboard(data: AccessoryInfo) {
        item = data
        data.getLatestDashboardInfo<NDFloorHeaterDashboardInfo>().let {
            val dashBoardData = it?.info
            // With no reading yet, the dial shows -1 and all controls are disabled, while the card
            // state is left unchanged.
            if (dashBoardData == null) {
                ring.currTemperature = -1F
                setEnabledState(false)
                return
            }

            if (data.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                // An online device in setting mode switches the card to Setting and stops here,
                // leaving the dial range, value and enabled state as they were. Offline devices
                // keep whatever state the card already has.
                if (dashBoardData.isSetting() == true) {
                    cardView.currentState = DeviceCardView.State.Setting
                    return
                }
                cardView.currentState = DeviceCardView.State.Normal
            }

            // Both modes span 300 degrees of dial. Temperature uses 0 to 50 at 6 degrees per unit,
            // so 50 × 6 = 300.
            if (dashBoardData.isUsingTemperatureMode()) {
                ring.availableMinValue = 0F
                ring.availableMaxValue = 50F
                ring.angleOfUnit = 6F
                unitText.visibility = View.VISIBLE
                levelText.visibility = View.GONE
            } else if (dashBoardData.isUsingLevelMode()) {
                // Level values are reported from 49 upward and shown as 1-based levels
                ring.availableMinValue = 0F
                // With a max level of 63, which is also the fallback passed to the parser, the
                // range is 63 − 49 + 1 = 15, giving 300 / 15 = 20 degrees per level.
                ring.availableMaxValue = NumberParser.parseFloatOrDefault(dashBoardData.temperatureSetting2MaxLevel, 63F) - 49F + 1
                ring.angleOfUnit = 300 / ring.availableMaxValue
                unitText.visibility = View.GONE
                levelText.visibility = View.VISIBLE
            }
            ring.currTemperature = (
                when {
                    dashBoardData.isUsingTemperatureMode() -> dashBoardData.getTemperatureValue()
                    // A raw reading of 52 becomes level 52 − 49 + 1 = 4. A mode that is neither
                    // gives -1 and leaves the dial range from the previous bind.
                    dashBoardData.isUsingLevelMode() -> (dashBoardData.getTemperatureValue() - 49 + 1).toFloat()
                    else -> -1F
                }
            )

            // Controls are enabled only when the device is online and its operation status is ON.
            // A null status counts as OFF.
            setEnabledState(
                data.onlineStatus == NDDevice.OnlineStatus.ONLINE &&
                    (dashBoardData.operationStatus ?: NDECNSelveVioInfo.OperationStatus.OFF) == NDECNSelveVioInfo.OperationStatus.ON
            )
        }
    }

    private fun setEnabledState(enable: Boolean) {
        toggleButton.isEnabled = enable
        ring.setEnable(enable)
        val textColor = if (enable) {
            ContextCompat.getColor(context, R.color.primary)
        } else {
            ContextCompat.getColor(context, R.color.disabled_color)
        }
        statusText.setTextColor(textColor)
        unitText.setTextColor(textColor)
        levelText.setTextColor(textColor)
    }
}
