/*
 * Binds a solar power card with a top panel for current power and its unit, and a bottom panel for
 * generated energy that starts hidden. The card also has a weather icon and two link views that
 * act as tabs. bindDeviceInfo goes through bindSolarInfo, which runs the base bind, wires both
 * tabs, launches loadSolarCardState on the holder's main scope and fills the readings through
 * updateSolarInfo. bindDashboard only refreshes the readings, and switchTab launches
 * switchContentView on the same scope.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.data.SolarPowerCardCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo
import kotlinx.coroutines.launch
import weather.smallDrawable

class SolarPowerViewHolder(cardView: DeviceCardView) : DeviceViewHolder(cardView) {

    /**
     * The !! makes construction fail if the layout lacks either link view. Both views get the same
     * size and padding dimens through setAutoSizeRange.
     */
    val leftLink = cardView
        .findViewById<AppCompatTextView>(R.id.buzzSolarPowerLeftLinkView)!!
        .also {
            com.google.common.reflect.MergedHelpers.setAutoSizeRange(it, R.dimen.solar_link_drawable_size, R.dimen.solar_link_drawable_padding)
        }
    val rightLink = cardView
        .findViewById<AppCompatTextView>(R.id.buzzSolarPowerRightLinkView)!!
        .also {
            com.google.common.reflect.MergedHelpers.setAutoSizeRange(it, R.dimen.solar_link_drawable_size, R.dimen.solar_link_drawable_padding)
        }
    val topPanel = cardView.findViewById<ConstraintLayout>(R.id.solar2TopPanel)
    val bottomPanel = cardView
        .findViewById<ConstraintLayout>(R.id.solar2BottomPanel)
        .also { it.visibility = View.GONE }
    /**
     * The readings are looked up inside their own panels rather than in the whole card.
     */
    private val powerText = topPanel.findViewById<TextView>(R.id.solar2PowerTextView)
    private val unitText = topPanel.findViewById<TextView>(R.id.solar2UnitTextView)
    private val generatedText = bottomPanel.findViewById<TextView>(R.id.solar2GeneratedTextView)
    private val weatherIcon = cardView.findViewById<ImageView>(R.id.buzzSolarPowerWeatherIconView)

    /**
     * Normal and Setting return null. Error, Connecting and Offline return the same set of ids;
     * Offline only moves nameView ahead of the header and link views.
     */
    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? = when (state) {
        DeviceCardView.State.Normal -> null

        DeviceCardView.State.Error,
        DeviceCardView.State.Connecting -> listOf(
            R.id.buzzDevicePowerView,
            R.id.buzzNetworkErrorView,
            R.id.buzzNetworkOfflineView,
            R.id.buzzNetworkConnectingView,
            R.id.buzzSolarPowerBottomContainerView,
            R.id.buzzSolarPowerContainerView,
            R.id.buzzSolarPowerWeatherIconView,
            R.id.solar2TopPanel,
            R.id.solar2BottomPanel,
            R.id.buzzSolarPowerHeaderView,
            R.id.buzzSolarPowerLeftLinkView,
            R.id.buzzSolarPowerRightLinkView,
            R.id.nameView,
            R.id.deviceModeView,
            R.id.moreView
        )

        DeviceCardView.State.Offline -> listOf(
            R.id.buzzDevicePowerView,
            R.id.buzzNetworkErrorView,
            R.id.buzzNetworkOfflineView,
            R.id.buzzNetworkConnectingView,
            R.id.buzzSolarPowerBottomContainerView,
            R.id.buzzSolarPowerContainerView,
            R.id.buzzSolarPowerWeatherIconView,
            R.id.solar2TopPanel,
            R.id.solar2BottomPanel,
            R.id.nameView,
            R.id.buzzSolarPowerHeaderView,
            R.id.buzzSolarPowerLeftLinkView,
            R.id.buzzSolarPowerRightLinkView,
            R.id.deviceModeView,
            R.id.moreView
        )

        else -> null
    }

    /**
     * An item that is not an AccessoryInfo makes this cast throw. A null passes through and gets
     * only the base bind and the tab listeners.
     */
    override fun bindDeviceInfo(info: DeviceInfo?) {
        bindSolarInfo(info as AccessoryInfo?)
    }

    override fun bindDashboard(info: DeviceInfo) {
        updateSolarInfo(info as AccessoryInfo)
    }

    fun bindSolarInfo(info: AccessoryInfo?) {
        super.bindDeviceInfo(info)
        // Each listener holds this holder, the possibly null info and its tab index: 0 for left
        // and 1 for right.
        leftLink.setOnClickListener(SolarPowerTabClickListener(this, info, 0))
        rightLink.setOnClickListener(SolarPowerTabClickListener(this, info, 1))
        // For a null info nothing is loaded or filled, so the earlier readings stay in place.
        info?.let {
            // loadSolarCardState runs in the holder's main scope, so updateSolarInfo below may
            // finish before it does.
            launch {
                loadSolarCardState(info)
            }
            updateSolarInfo(info)
        }
    }

    /** The tab listeners switch the card on the holder's scope. */
    fun switchTab(tab: SolarPowerCardCacheData.SelectedTab) {
        launch {
            switchContentView(tab)
        }
    }

    /**
     * Reads only the latest solar dashboard entry. It runs on every full bind and on each
     * dashboard payload.
     */
    fun updateSolarInfo(data: AccessoryInfo) {
        val info = (data.getLatestDashboardInfo<NDSolarPowerDashboardInfo>())?.info
        // Without dashboard info the readings become dashes and the weather icon is cleared.
        // unitText keeps whichever unit the last filled bind set.
        if (info == null) {
            powerText.text = "--"
            generatedText.text = "--"
            weatherIcon.setImageDrawable(null)
        } else {
            // Modbus models show two decimals with a "kW" unit. Other models show whole watts
            // with "W". The value and the unit must use the same branch.
            powerText.text = if (data.model.isModbusDevice) {
                com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(info.instanceElectricity, 2, null, null)
            } else {
                com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(info.instanceElectricity, 0, null, null)
            }
            unitText.text = if (data.model.isModbusDevice) "kW" else "W"
            generatedText.text = com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(info.generatedElectricityDiff, 1, null, null)
            // A null weather gives a null drawable, which clears the icon.
            weatherIcon.setImageDrawable(info.weather?.smallDrawable(cardView.context))
        }
    }

}
