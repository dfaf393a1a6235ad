/*
 * Fills in a gateway's device card. The base class binds the shared fields, then
 * updateGatewayViews maps the GatewayInfo's model, online status, firmware status, location,
 * weather, city and network signal onto the card's child views. All three bind entry points lead
 * to updateGatewayViews. bind and bindDeviceInfo also register this holder as click listener for
 * the status, location and more views, while bindDashboard only refreshes the views. Each view
 * updateGatewayViews manages gets its visibility set on every path, but the card state changes
 * only while the gateway is online.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView

import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode

class GatewayViewHolder(cardView: DeviceCardView) :
    EntryViewHolder(cardView) {

    // Common type of the signal levels shown by the signal strength icon
    private interface RssiLevel {
        val drawableResId: Int
    }

    /**
     * Each level carries the drawable shown by rssiIcon. updateGatewayViews picks the level from
     * the LTE bands and uses UNKNOWN for a missing, non-numeric or positive reading.
     */
    private enum class RSSI_LTE(override val drawableResId: Int) : RssiLevel {
        EXCELLENT(R.drawable.img_icon_lte_signal_4),
        GOOD(R.drawable.img_icon_lte_signal_3),
        FAIR(R.drawable.img_icon_lte_signal_2),
        POOR(R.drawable.img_icon_lte_signal_1),
        VERY_POOR(R.drawable.img_icon_lte_signal_0),
        UNKNOWN(R.drawable.img_icon_lte_signal)
    }

    private enum class RSSI_WiFi(override val drawableResId: Int) : RssiLevel {
        EXCELLENT(R.drawable.img_icon_wifi_signal_4),
        GOOD(R.drawable.img_icon_wifi_signal_3),
        FAIR(R.drawable.img_icon_wifi_signal_2),
        POOR(R.drawable.img_icon_wifi_signal_1),
        VERY_POOR(R.drawable.img_icon_wifi_signal_0),
        UNKNOWN(R.drawable.img_icon_wifi_signal)
    }

    /**
     * Ethernet has no reading, so updateGatewayViews picks CONNECTED for any Ethernet gateway, and
     * CONNECTED reuses the full-strength Wi-Fi drawable.
     */
    private enum class RSSI_ETHERNET(override val drawableResId: Int) : RssiLevel {
        CONNECTED(R.drawable.img_icon_wifi_signal_4),
        UNKNOWN(R.drawable.img_icon_wifi_signal)
    }

    private val context by lazy { cardView.context }
    private val weatherIcon: ImageView = cardView.findViewById(R.id.iv_weather)
    private val rssiIcon: ImageView = cardView.findViewById(R.id.iv_signal_strength)
    private val weatherAnimation: LottieAnimationView = cardView.findViewById(R.id.lav_weather)
    private val weatherPanel: ViewGroup = cardView.findViewById(R.id.vg_temperature_humidity)
    private val weatherText: TextView = cardView.findViewById(R.id.tv_weather)
    private val statusText: TextView = cardView.findViewById(R.id.tv_gateway_status)
    private val locationText: TextView = cardView.findViewById(R.id.tv_no_location_info)
    private val cityText: TextView = cardView.findViewById(R.id.tv_city)
    private val actionButton: ImageView = cardView.findViewById(R.id.iv_more_button)

    /**
     * Returns null for every state, so unlike HvSmartMeterViewHolder this holder supplies no
     * per-state list of view ids.
     */
    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? {
        return null
    }

    /**
     * If the item is null, the base binding and listeners still run, but the gateway views keep
     * whatever they showed before.
     */
    override fun bind(item: ListItem?) {
        val data = item as GatewayInfo?
        super.bindDeviceInfo(data)
        statusText.setOnClickListener(this)
        locationText.setOnClickListener(this)
        actionButton.setOnClickListener(this)

        data?.apply { updateGatewayViews(data) }
    }

    /**
     * Follows the same steps as bind. The nullable cast throws ClassCastException if a non-null
     * info is not a GatewayInfo.
     */
    override fun bindDeviceInfo(info: DeviceInfo?) {
        val data = info as GatewayInfo?
        super.bindDeviceInfo(data)
        statusText.setOnClickListener(this)
        locationText.setOnClickListener(this)
        actionButton.setOnClickListener(this)

        data?.apply { updateGatewayViews(data) }
    }

    /**
     * Refreshes only the gateway views, without rebinding the base fields or listeners. The info
     * must be a GatewayInfo or the cast throws.
     */
    override fun bindDashboard(info: DeviceInfo) {
        updateGatewayViews(info as GatewayInfo)
    }

    fun updateGatewayViews(data: GatewayInfo) {
        when (data.model) {
            NDDeviceModel.VirtualGateway -> {
                // Virtual gateways get every gateway-specific view made INVISIBLE, so the views
                // keep their layout space but show nothing. Other models go through independent
                // sections, each switching on onlineStatus.
                cardView.more?.visibility = View.INVISIBLE

                // gateway weather
                weatherPanel.visibility = View.INVISIBLE
                weatherAnimation.visibility = View.INVISIBLE
                weatherText.visibility = View.INVISIBLE
                weatherIcon.visibility = View.INVISIBLE

                rssiIcon.visibility = View.INVISIBLE
                statusText.visibility = View.INVISIBLE
                locationText.visibility = View.INVISIBLE
                cityText.visibility = View.INVISIBLE
            }
            else -> {
                cardView.more?.visibility = View.VISIBLE
                // Only an online gateway changes the card state. For any other status,
                // currentState is left as it was.
                when (data.onlineStatus) {
                    NDDevice.OnlineStatus.ONLINE -> {
                        // Firmware statuses that are in progress map to OTAUpdating, failures map
                        // to OTAUpdateError, and any other value maps to Normal.
                        val otaState: DeviceCardView.State = when (data.otaStatus) {
                            StatusCode.FirmwareUpdating,
                            StatusCode.FirmwareDownloadSuccess,
                            StatusCode.FirmwarePatchDownloadSuccess,
                            StatusCode.FirmwareValidateSuccess -> {
                                DeviceCardView.State.OTAUpdating
                            }
                            StatusCode.FailToGetFirmwareInfo,
                            StatusCode.FirmwareDownloadFailed,
                            StatusCode.FirmwarePatchDownloadFailed,
                            StatusCode.FirmwareValidateFailed,
                            StatusCode.FirmwareInstallFailed -> {
                                DeviceCardView.State.OTAUpdateError
                            }
                            else -> {
                                DeviceCardView.State.Normal
                            }
                        }
                        cardView.currentState = otaState
                    }
                    else -> {
                        // do nothing
                    }
                }

                when (data.onlineStatus) {
                    // The status text appears only for DISCONNECT, and ATTO gateways hide it even
                    // then. Every other status hides it.
                    NDDevice.OnlineStatus.DISCONNECT -> {
                        when (data.model) {
                            NDDeviceModel.ATTO -> {
                                statusText.visibility = View.GONE
                            }
                            else -> {
                                statusText.text = context.getText(R.string.gateway_text_2)
                                statusText.visibility = View.VISIBLE
                            }
                        }
                    }
                    else -> {
                        statusText.visibility = View.GONE
                    }
                }

                // gateway address
                when (data.onlineStatus) {
                    NDDevice.OnlineStatus.ONLINE -> {
                        // The prompt appears only when postal code, latitude and longitude are all
                        // null or empty. Setting any one of them hides it.
                        if (data.postalCode.isNullOrEmpty() && data.latitude.isNullOrEmpty() && data.longitude.isNullOrEmpty()) {
                            locationText.visibility = View.VISIBLE
                            locationText.text = context.getText(R.string.gateway_text)
                        } else {
                            locationText.visibility = View.GONE
                        }
                    }
                    else -> {
                        locationText.visibility = View.GONE
                    }
                }

                // gateway weather
                when (data.onlineStatus) {
                    NDDevice.OnlineStatus.ONLINE -> {
                        // Weather needs an online gateway whose otaStatus is FirmwareUpdated or
                        // FirmwareIsLatest. An updating or failed gateway takes the else branch,
                        // which hides the weather views and shows weatherIcon instead.
                        if (data.otaStatus == StatusCode.FirmwareUpdated ||
                            data.otaStatus == StatusCode.FirmwareIsLatest
                        ) {
                            val weather = data.weather
                            var animationLoaded = false

                            weather?.let {
                                // The Lottie source is looked up indirectly. Icon "x" gives the
                                // string resource name lottie_gateway_card_weather_x, and that
                                // string's value is passed to setAnimation.
                                val fieldName = "lottie_gateway_card_weather_${weather.icon}"

                                // An icon with no matching string resource makes getIdentifier
                                // return 0. getString(0) then throws Resources.NotFoundException,
                                // which is caught here so the card falls back to showing no
                                // animation.
                                val lottieRes: String? = try {
                                    val resId =
                                        context.resources.getIdentifier(fieldName, "string", context.packageName)
                                    context.getString(resId)
                                } catch (e: Resources.NotFoundException) {
                                    e.printStackTrace()
                                    null
                                }
                                // animationLoaded stays false when weather is null or the lookup
                                // failed. The animation view is then made INVISIBLE rather than
                                // GONE, so it keeps its space in the layout.
                                lottieRes?.let {
                                    weatherAnimation.setAnimation(lottieRes)
                                    weatherAnimation.playAnimation()
                                    animationLoaded = true
                                }
                            }

                            // Missing weather fields show placeholders while the panel stays
                            // visible: "--" for the text, "_ _" for temperature and humidity.
                            weatherText.text = weather?.text ?: "--"
                            weatherPanel.findViewById<TextView>(R.id.tv_temperature).text =
                                weather?.temperature ?: "_ _"
                            // The unit is always the Celsius sign, whatever the gateway data
                            // holds.
                            weatherPanel.findViewById<TextView>(R.id.tv_temperature_unit).text =
                                TemperatureScale.CELSIUS.sign
                            weatherPanel.findViewById<TextView>(R.id.tv_humidity).text =
                                weather?.humidity ?: "_ _"
                            weatherPanel.findViewById<TextView>(R.id.tv_humidity_unit).text = "%"

                            // show weather
                            weatherAnimation.visibility = if (animationLoaded) View.VISIBLE else View.INVISIBLE
                            weatherPanel.visibility = View.VISIBLE
                            weatherText.visibility = View.VISIBLE
                            // hide fail
                            weatherIcon.visibility = View.INVISIBLE
                        } else {
                            // hide weather
                            weatherAnimation.visibility = View.GONE
                            weatherPanel.visibility = View.GONE
                            weatherText.visibility = View.GONE
                            // show fail
                            weatherIcon.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        // hide weather
                        weatherAnimation.visibility = View.GONE
                        weatherPanel.visibility = View.GONE
                        weatherText.visibility = View.GONE
                        // show fail
                        weatherIcon.visibility = View.VISIBLE
                    }
                }

                // gateway cityName
                when (data.onlineStatus) {
                    NDDevice.OnlineStatus.ONLINE -> {
                        if (data.otaStatus == StatusCode.FirmwareUpdated ||
                            data.otaStatus == StatusCode.FirmwareIsLatest
                        ) {
                            // The city is shown under the same online and firmware condition as
                            // the weather. A null city shows "_ _".
                            cityText.text = data.city ?: "_ _"
                            cityText.visibility = View.VISIBLE
                        } else {
                            cityText.visibility = View.GONE
                        }
                    }
                    else -> {
                        cityText.visibility = View.GONE
                    }
                }

                // gateway signal strength
                when (data.onlineStatus) {
                    NDDevice.OnlineStatus.ONLINE -> {
                        // The signal level is chosen by active network. Any network other than
                        // LTE, Wi-Fi or Ethernet yields null, which hides the icon.
                        val rssiLevel: RssiLevel? = when (data.activeNetwork) {
                            NDGateway.ActiveNetwork.LTE -> {
                                // rssi arrives as a string. A null or non-numeric value gives null
                                // and falls to UNKNOWN, as does any positive number.
                                val rssi = data.rssi?.toIntOrNull()
                                when {
                                    // Bands are inclusive and leave no integer gaps below zero.
                                    // For example, -70 falls in -66..-75 and gives GOOD, and -110
                                    // or lower gives VERY_POOR.
                                    rssi != null && rssi <= 0 && rssi >= -65 -> RSSI_LTE.EXCELLENT
                                    rssi != null && rssi <= -66 && rssi >= -75 -> RSSI_LTE.GOOD
                                    rssi != null && rssi <= -76 && rssi >= -85 -> RSSI_LTE.FAIR
                                    rssi != null && rssi <= -86 && rssi >= -109 -> RSSI_LTE.POOR
                                    rssi != null && rssi <= -110 -> RSSI_LTE.VERY_POOR
                                    else -> RSSI_LTE.UNKNOWN
                                }
                            }
                            NDGateway.ActiveNetwork.WIFI -> {
                                val rssi = data.rssi?.toIntOrNull()
                                when {
                                    // The Wi-Fi bands are tighter than the LTE ones. A reading of
                                    // -60 gives GOOD here, while the same reading on LTE gives
                                    // EXCELLENT.
                                    rssi != null && rssi <= 0 && rssi >= -55 -> RSSI_WiFi.EXCELLENT
                                    rssi != null && rssi <= -56 && rssi >= -67 -> RSSI_WiFi.GOOD
                                    rssi != null && rssi <= -68 && rssi >= -78 -> RSSI_WiFi.FAIR
                                    rssi != null && rssi <= -79 && rssi >= -88 -> RSSI_WiFi.POOR
                                    rssi != null && rssi <= -89 -> RSSI_WiFi.VERY_POOR
                                    else -> RSSI_WiFi.UNKNOWN
                                }
                            }
                            NDGateway.ActiveNetwork.ETHERNET -> {
                                RSSI_ETHERNET.CONNECTED
                            }
                            else -> {
                                null
                            }
                        }
                        // With a null level, the image is set to resource 0 and the next line
                        // hides the icon.
                        rssiIcon.setImageResource(rssiLevel?.drawableResId ?: 0)
                        rssiIcon.isVisible = rssiLevel != null
                    }
                    else -> {
                        rssiIcon.isVisible = false
                    }
                }
            }
        }
    }
}
