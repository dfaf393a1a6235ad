/*
 * Shows a device's connection header. The base class gets the view model through getViewModel and
 * passes each DeviceNetworkInfo to onNetworkInfo. onNetworkInfo writes the pid into the
 * connected-gateway cell bound in onViewCreated.
 */
package io.mirilin.dalretia.ui.devicesettings.network

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import io.mirilin.dalretia.databinding.CamRuleSettingBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.dalretia.ui.devicesettings.network.viewmodel.DeviceNetworkViewModel
import device.network.DeviceNetworkInfo
import app.devicesettings2.PixiNetworkSettingFragmentBase

class PixiNetworkSettingFragment : PixiNetworkSettingFragmentBase() {

    override val layoutResId: Int? = R.layout.fragment_network_setting_header
    val footerResId: Int? = null

    /**
     * Activity scoped, so this is the same instance that other fragments of the hosting activity
     * get the same way.
     */
    private val networkViewModel by activityViewModels<DeviceNetworkViewModel>()

    private lateinit var settingConnectedGateway: SettingItemCellView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit cell is only available after this point; onNetworkInfo called before
        // onViewCreated would throw.
        settingConnectedGateway = CamRuleSettingBinding.bindConnectedGateway(view).h as SettingItemCellView
    }

    override fun getViewModel(): DeviceNetworkViewModel {
        return networkViewModel
    }

    override fun onNetworkInfo(state: DeviceNetworkInfo) {
        // Each update overwrites the cell's primary text with the latest pid.
        settingConnectedGateway.primaryTextValue = state.pid
    }

}
