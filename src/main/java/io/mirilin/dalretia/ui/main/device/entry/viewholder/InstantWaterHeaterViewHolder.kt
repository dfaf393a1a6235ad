/*
 * Binds an instantaneous water heater's latest dashboard data to a device card with a status icon,
 * a status label, a bath mode label and an action button. bind and bindDeviceInfo cast the item to
 * AccessoryInfo, run the base DeviceViewHolder binding, register the holder itself as the button's
 * click listener and then call updateViews. bindDashboard calls updateViews alone. updateViews
 * sets the card state from the setting flag while the device is online and fills the views.
 * getVisibleIds supplies the view ids for each card state.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.ImageView
import android.widget.TextView
import items.heaterStatusLabel
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantWaterHeaterControl
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantaneousWaterHeaterDashboardInfo

class InstantWaterHeaterViewHolder(
    cardView: DeviceCardView,
) : DeviceViewHolder(cardView) {

    /**
     * Delegated lazily, so contextProvider reads as the card's Context itself and is first fetched
     * when a label is built.
     */
    private val contextProvider by lazy { cardView.context }

    private val icon = cardView.findViewById<ImageView>(R.id.icon)
    private val statusText = cardView.findViewById<TextView>(R.id.text_status)
    private val modeText = cardView.findViewById<TextView>(R.id.text_mode)
    private val actionButton = cardView.findViewById<RoundButton>(R.id.btn_action)

    override fun bind(data: ListItem?) {
        // A non-null item of another type throws ClassCastException. A null item gets the base
        // binding and listener but no view update.
        val deviceInfo = data as AccessoryInfo?
        super.bindDeviceInfo(deviceInfo)
        // The holder itself is the click listener, and it is registered again on every bind.
        actionButton.setOnClickListener(this)

        if (deviceInfo != null) updateViews(deviceInfo)
    }

    override fun bindDeviceInfo(info: DeviceInfo?) {
        val deviceInfo = info as AccessoryInfo?
        super.bindDeviceInfo(deviceInfo)
        actionButton.setOnClickListener(this)

        if (deviceInfo != null) updateViews(deviceInfo)
    }

    /**
     * Only the views are refreshed; the listener and base binding come from an earlier bind.
     */
    override fun bindDashboard(info: DeviceInfo) {
        updateViews(info as AccessoryInfo)
    }

    private fun updateViews(data: AccessoryInfo) {
        val info = data.getLatestDashboardInfo<NDInstantaneousWaterHeaterDashboardInfo>()
        val uiInfo = info?.info as NDInstantaneousWaterHeaterDashboardInfo.Info?

        if (uiInfo == null) {
            // Without dashboard data the off picture and "--" placeholders are shown, and the card
            // state is left as it is.
            icon.setImageResource(R.drawable.instant_water_heater_card_off)
            statusText.text = "--"
            modeText.text = "--"
        } else {
            // Online only: isSetting() returning true switches to Setting and returns at once,
            // skipping the view updates and the button update at the end. False or null selects
            // Normal.
            if (data.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                when {
                    uiInfo.isSetting() == true -> {
                        cardView.currentState = State.Setting
                        return
                    }
                    else -> {
                        cardView.currentState = State.Normal
                    }
                }
            }


            // Only Heating gets the heating picture; any other status, or none, shows the off
            // picture.
            icon.setImageResource(
                when (uiInfo.waterHeaterStatus)
                {
                    NDDorvalinControls.WaterHeaterStatus.Heating -> R.drawable.instant_water_heater_card_heating
                    else -> R.drawable.instant_water_heater_card_off
                }
            )
            statusText.text = uiInfo.waterHeaterStatus?.let { heaterStatusLabel(it, contextProvider) } ?: "--"
            // An unknown or missing bath mode shows "--".
            modeText.text = when (uiInfo.bathAutoMode) {
                NDInstantWaterHeaterControl.BathAutoMode.AutoOff -> contextProvider.getString(R.string.instant_water_heater_bath_mode_off)
                NDInstantWaterHeaterControl.BathAutoMode.AutoOn -> contextProvider.getString(R.string.instant_water_heater_bath_mode_on)
                else -> "--"
            }
        }

        // Runs on every path except the Setting early return. The button follows online status
        // alone, whatever the heater status is.
        actionButton.isEnabled = data.onlineStatus == NDDevice.OnlineStatus.ONLINE
    }

    override fun getVisibleIds(state: State): List<Int>? =
        when (state) {
            State.Normal ->
                null
            // Offline, Connecting and Error share one list. Setting holds the same fourteen ids in
            // another order.
            State.Offline,
            State.Connecting,
            State.Error ->
                listOf(
                    R.id.info_container,
                    R.id.connecting_container,
                    R.id.setting_container,
                    R.id.header_container,
                    R.id.bottom_container,
                    R.id.ic_power,
                    R.id.mode_container,
                    R.id.icon,
                    R.id.text_status,
                    R.id.text_mode,
                    R.id.btn_action,
                    R.id.wireless_icon,
                    R.id.text_progress,
                    R.id.progress,
                )
            State.Setting ->
                listOf(
                    R.id.info_container,
                    R.id.connecting_container,
                    R.id.setting_container,
                    R.id.header_container,
                    R.id.bottom_container,
                    R.id.ic_power,
                    R.id.mode_container,
                    R.id.icon,
                    R.id.text_status,
                    R.id.text_mode,
                    R.id.btn_action,
                    R.id.progress,
                    R.id.wireless_icon,
                    R.id.text_progress,
                )
            else -> null
        }
}
