/*
 * Shows a gateway's network settings. onViewCreated binds a WPS text view and a Wi-Fi setting row
 * by hand from the inflated layout, and onDataLoaded then fills them from a GatewayInfo. The row's
 * title shows the network name or a not-connected string. Its secondary text shows a linked status
 * only when the device is online with a named network. The text view gets a trailing WPS icon and
 * a click dispatcher when isWPSAvailable is true.
 */
package io.mirilin.dalretia.ui.devicesettings.network

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings

import app.devicesettings2.CubeNetworkSettingFragmentBase
import app.click.ViewClickHandler
import app.ui.click.ClickDispatcher

import io.mirilin.dalretia.databinding.CamRuleSettingBinding

import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.storage.db.data.isWPSAvailable
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.dalretia.ui.devicesettings.network.viewmodel.GatewayNetworkViewModel
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class CubeNetworkSettingFragment : CubeNetworkSettingFragmentBase<GatewayInfo, GatewayNetworkViewModel>() {

    private lateinit var binding: CamRuleSettingBinding
    private lateinit var wifiSettingItem: SettingItemCellView

    /**
     * Scoped to the host activity, so the fragment shares this view model with the activity's
     * other users of it; getViewModel hands the same instance to the base class.
     */
    private val networkViewModel: GatewayNetworkViewModel by activityViewModels()

    override fun getViewModel(): GatewayNetworkViewModel = networkViewModel

    override val layoutResId: Int?
        get() = R.layout.cube_network_setting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the required views by hand; a missing one fails with its resource name
        var missingId = R.id.cube_network_setting_missing_id
        // missingId is reassigned before each lookup, so on failure it still holds the ID of the
        // first view that was not found.
        val wpsText = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (wpsText != null) {
            missingId = R.id.cube_network_setting_missing_id_2
            val wifiItem = ViewBindings.findChildViewById<SettingItemCellView>(view, missingId)
            if (wifiItem != null) {
                // The binding is assigned only when both views exist; onDataLoaded reads
                // binding and wifiSettingItem, so it needs this path to have run first.
                binding = CamRuleSettingBinding(view as ScrollView, wpsText, wifiItem, 14)
                wifiSettingItem = wifiItem
                wifiItem.setOnClickListener(ViewClickHandler(this, 14))
                return
            }
        }
        // For example, if the first lookup returns null, the second ID is never tried and the
        // message names the first ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDataLoaded(info: GatewayInfo?) {
        // A null info leaves every view untouched.
        info?.run {
            // A null or empty network becomes the not-connected string; any other name, such as
            // "HomeNet", is shown as is.
            val networkValue =
                network?.takeIf { it.isNotEmpty() } ?: getString(R.string.cam_name_set_network_not_connected)
            wifiSettingItem.titleValue = networkValue
            // OFFLINE with "HomeNet", or ONLINE with an empty network, both give null, so
            // secondaryTextValue is set to null.
            val onlineStore = if (onlineStatus == NDDevice.OnlineStatus.ONLINE && !network.isNullOrEmpty()) {
                R.string.cam_name_set_network_status_linked
            } else null
            wifiSettingItem.secondaryTextValue = onlineStore?.let { getString(it) }

            // Any exception from the WPS check, the cast or the drawable lookup is printed and
            // swallowed, so the row values set above stay in place.
            try {
                // When isWPSAvailable is false nothing here runs, so an icon or listener set by an
                // earlier call is not removed.
                if (isWPSAvailable()) with(binding.h as TextView) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_wps),
                        null
                    )
                    // Passes the info from this call, so the click handler works with the gateway
                    // data of the latest load.
                    setOnClickListener(ClickDispatcher(8, this@CubeNetworkSettingFragment, info))

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun getSubtitleResId(): Int? = null

    override fun isHeaderVisible(): Boolean = false

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
