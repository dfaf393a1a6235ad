/*
 * Binds a beep accessory's card. The constructor attaches click actions to three views, and
 * getVisibleIds answers the card's child-order query for each state. bindDeviceInfo and
 * bindDashboard both call bindBeepInfo, which reads the BeepAttrs flag, the latest beep dashboard
 * info and the online status. From these it sets the overlay, the elevation, the card state, the
 * readings, the battery and the toggle. Both getVisibleIds and bindBeepInfo write the image
 * elevation, so whichever runs last decides it.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import views.setClickAction
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BeepAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo
import parsing.NumberParser.parseIntOrDefault
import util.dpToPx
import java.math.BigDecimal
import java.math.RoundingMode

class BeepViewHolder(cardView: DeviceCardView) : DeviceViewHolder(cardView) {

    val toggleButton = cardView.findViewById<RoundButton>(R.id.toggleButton)
    val cardImage = cardView.findViewById<ImageView>(R.id.buzz_simple_card_info_image)
    val overlay = cardView.findViewById<FrameLayout>(R.id.buzz_simple_card_overlay)
    private val temperatureText = cardView.findViewById<TextView>(R.id.BeepTemperatureTextView)
    private val humidityText = cardView.findViewById<TextView>(R.id.BeepHumidityTextView)

    init {
        // Each view gets a PowerCardClickAction bound to this holder with its own index: 0 for the
        // toggle, 1 for the image and 2 for the overlay.
        toggleButton.setClickAction(PowerCardClickAction(this, 0))
        cardImage.setClickAction(PowerCardClickAction(this, 1))
        overlay.setClickAction(PowerCardClickAction(this, 2))
    }

    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? {
        // Every state query also resets the image elevation: 4dp for Normal and zero for any other
        // state.
        applyElevation(state == DeviceCardView.State.Normal)
        return when (state) {
            DeviceCardView.State.Connecting,
            DeviceCardView.State.Offline,
            DeviceCardView.State.Error -> {
                listOf(
                    R.id.buzzDevicePowerView,
                    R.id.buzzNetworkConnectingView,
                    R.id.buzzNetworkErrorView,
                    R.id.buzzNetworkOfflineView,
                    R.id.buzzOpenApplicationItem,
                    R.id.buzzPostEmailToUserItem,
                    R.id.buzzRemoveApplicationItem,
                    R.id.buzz_simple_card_info_image,
                    R.id.buzz_simple_card_info_temp_offline,
                    R.id.BatteryPowerIconView,
                    R.id.BeepTemperatureTextView,
                    R.id.buzz_simple_card_info_wifi,
                    R.id.BeepHumidityTextView,
                    R.id.buzz_simple_card_outline,
                    R.id.buzzDevicePauseSwitch,
                    R.id.toggleButton,
                    R.id.nameView,
                    R.id.buzz_simple_card_overlay,
                    R.id.deviceModeView,
                    R.id.moreView
                )
            }

            // Setting returns the same ids as the list above. Only the order of nameView, overlay,
            // deviceModeView and moreView differs. Normal and every other state return null.
            DeviceCardView.State.Setting -> {
                listOf(
                    R.id.buzzDevicePowerView,
                    R.id.buzzNetworkConnectingView,
                    R.id.buzzNetworkErrorView,
                    R.id.buzzNetworkOfflineView,
                    R.id.buzzOpenApplicationItem,
                    R.id.buzzPostEmailToUserItem,
                    R.id.buzzRemoveApplicationItem,
                    R.id.buzz_simple_card_info_image,
                    R.id.buzz_simple_card_info_temp_offline,
                    R.id.BatteryPowerIconView,
                    R.id.BeepTemperatureTextView,
                    R.id.buzz_simple_card_info_wifi,
                    R.id.BeepHumidityTextView,
                    R.id.buzz_simple_card_outline,
                    R.id.buzzDevicePauseSwitch,
                    R.id.toggleButton,
                    R.id.moreView,
                    R.id.buzz_simple_card_overlay,
                    R.id.nameView,
                    R.id.deviceModeView
                )
            }

            else -> null
        }
    }

    override fun bindDeviceInfo(info: DeviceInfo?) {
        // A DeviceInfo that is not an AccessoryInfo makes this cast throw. The base bind runs
        // first, so the online status that bindBeepInfo applies replaces the one set there.
        val data = info as AccessoryInfo?
        super.bindDeviceInfo(data)
        if (data != null) {
            bindBeepInfo(data)
        }
    }

    override fun bindDashboard(info: DeviceInfo) {
        bindBeepInfo(info as AccessoryInfo)
    }

    fun applyElevation(normal: Boolean) {
        val elevation = if (normal) 4.0F.dpToPx() else 0F
        cardImage.elevation = elevation
    }

    fun bindBeepInfo(data: AccessoryInfo) {
        // A missing BeepAttrs counts as false, which keeps the overlay visible and the card shown
        // as online.
        val isDisconnectInfoHidden = (data.getAttributes<BeepAttrs>())?.isACEnabled ?: false
        (cardView.findViewById<View>(R.id.buzz_simple_card_overlay) as? FrameLayout)?.let {
            // With the flag off, the real online status is ignored, and ONLINE is shown with flat
            // elevation. With the flag on, the real status and its elevation are applied only
            // while the overlay is still visible, which is the bind that hides it. Later binds
            // with the overlay already gone leave status and elevation unchanged.
            if (!isDisconnectInfoHidden) {
                applyOnlineStatus(NDDevice.OnlineStatus.ONLINE)
                applyElevation(false)
            } else if (isDisconnectInfoHidden && it.visibility == View.VISIBLE) {
                applyOnlineStatus(data.onlineStatus)
                applyElevation(data.onlineStatus == NDDevice.OnlineStatus.ONLINE)
            }

            // This runs after the checks above, so those checks see the visibility left by the
            // previous bind.
            it.visibility =
                if (isDisconnectInfoHidden) View.GONE else View.VISIBLE
        }
        val info = (data.getLatestDashboardInfo<NDBeepDashboardInfo>())?.info
        // With no dashboard info, the readings show dashes, the battery is cleared and the toggle
        // looks off. The return also skips the card state update below.
        if (info == null) {
            temperatureText.text = "--"
            humidityText.text = "--"
            cardView.leftBatteryPower = null
            toggleButton.isEnabled = false
            cardImage.isSelected = true
            return
        }
        // Scale the raw battery reading to a rounded percentage
        val battery = info.battery?.let {
            // Raw 100 gives (100 - 20) / 0.8 = 100, and raw 60 gives 50. Raw 22 gives 2.5, which
            // HALF_UP rounds to 3. Building the BigDecimal from the Double's string makes the
            // rounding act on that printed decimal. A null battery leaves leftBatteryPower null.
            val value: Double = (parseIntOrDefault(0, it) - 20) / 0.8
            BigDecimal(value.toString()).setScale(0, RoundingMode.HALF_UP).toInt()
        }
        cardView.leftBatteryPower = battery
        // The card state changes only while online. Setting needs both the dashboard's setting
        // flag and the BeepAttrs flag; otherwise the state is Normal.
        if (data.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
            // Check if device is in setting
            if (info.isSetting() == true && isDisconnectInfoHidden) {
                cardView.currentState = DeviceCardView.State.Setting
            } else {
                cardView.currentState = DeviceCardView.State.Normal
            }
        }
        temperatureText.text = com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(info.temperature, 1, null, null)
        humidityText.text = com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(info.humidity, 1, null, null)
        // A null operation status counts as OFF, so the toggle is enabled only when the device is
        // online and explicitly ON. The image's selected state is always the inverse.
        val isOn = (
                data.onlineStatus == NDDevice.OnlineStatus.ONLINE &&
                        (info.operationStatus ?: NDBeepControls.OperationStatus.OFF) == NDBeepControls.OperationStatus.ON
                )
        toggleButton.isEnabled = isOn
        cardImage.isSelected = !isOn
    }

}
