/*
 * Shows the parent power consumption screen for one device model, supplying its own label
 * resources and, once the view exists, binding a header to the same root, sending a view-item
 * event and setting the header title.
 */
package io.mirilin.dalretia.ui.main.device.detail.t2msm.fragment

import app.binding.PowerConsumptionBinding
import app.binding.NrHeaderDetailT2mBinding

import android.os.Bundle
import android.view.View

import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.PowerConsumptionFragment
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class T2MSMDetailFragment : PowerConsumptionFragment() {

    lateinit var t2mHeaderBinding: NrHeaderDetailT2mBinding

    override val primaryLabelResId = R.string.nr_t2msm_label_power_consumption
    override val secondaryLabelResId = R.string.nr_t2msm_label_power_consumption_desc

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root of the parent layout is cast to InterceptableScrollView, so a layout with any
        // other root type throws here.
        t2mHeaderBinding = NrHeaderDetailT2mBinding.bind(
            PowerConsumptionBinding.bind(view).root as InterceptableScrollView
        )

        sendViewItemEvent(navArgs.deviceUuid, NDDeviceModel.T2MS_M, BaseDetailFragment.DetailStyle.Bar)
        t2mHeaderBinding.titleLabel.setText(R.string.nr_text_power_consumption)
    }
}
