/*
 * Shows a device's network details. onViewCreated checks that two setting rows and a MainHeader
 * exist in the inflated layout and then builds the binding. onNetworkInfo writes the info's pid
 * and network name into the binding's rows as primary text. It reads the lateinit binding, so it
 * depends on onViewCreated having completed without throwing.
 */
package io.mirilin.dalretia.ui.devicesettings.network

import android.os.Bundle
import android.view.View
import android.widget.ScrollView

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings

import devicesettings.BaseSettingFragment
import app.binding.EcnNetworkSettingBinding

import device.network.DeviceNetworkInfo
import app.devicesettings2.GatewayInfoHandler

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.dalretia.ui.devicesettings.network.viewmodel.DeviceNetworkViewModel

class EcnNetworkSettingFragment : GatewayInfoHandler() {
    private lateinit var binding: EcnNetworkSettingBinding
    /**
     * Activity-scoped, so the same instance is shared across fragments of the host activity;
     * getViewModel returns it to the base class.
     */
    private val networkViewModel: DeviceNetworkViewModel by activityViewModels()

    override fun getViewModel(): DeviceNetworkViewModel = networkViewModel
    override val layoutResId: Int?
        get() = R.layout.ecn_network_setting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the required views by hand; a missing one fails with its resource name
        var missingId = R.id.ecn_network_setting_missing_id
        val firstItem = ViewBindings.findChildViewById<SettingItemCellView>(view, missingId)
        if (firstItem != null) {
            missingId = R.id.ecn_network_setting_missing_id_2
            val secondItem = ViewBindings.findChildViewById<SettingItemCellView>(view, missingId)
            if (secondItem != null) {
                missingId = R.id.ecn_network_setting_missing_id_3
                // The header is only checked for presence; it is not passed into the binding.
                if (ViewBindings.findChildViewById<MainHeader>(view, missingId) != null) {
                    binding = EcnNetworkSettingBinding(view as ScrollView, firstItem, secondItem, 9)
                    return
                }
            }
        }
        // missingId holds the ID of the first lookup that failed, for example the third ID when
        // only the header is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun getSubtitleResId(): Int? = null

    override fun onNetworkInfo(deviceNetworkInfo: DeviceNetworkInfo) {
        // Both properties are cast to SettingItemCellView before being written; the values are
        // copied straight from deviceNetworkInfo with no empty-string fallback.
        with(binding) {
            (pid as SettingItemCellView).primaryTextValue = deviceNetworkInfo.pid
            (networkName as SettingItemCellView).primaryTextValue = deviceNetworkInfo.networkName
        }
    }
}
