/*
 * Shows a power board's power-consumption detail screen on top of the shared consumption fragment
 * base, and adds a footer link to the board's channel settings. The view model is taken from the
 * host activity, so it is shared with that activity's other fragments and outlives this fragment's
 * view. onViewCreated binds the layout, reports the view, sets the toolbar title and wires the
 * footer. Dates picked later are passed on to the view model's selectedDate.
 */
package io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.binding.PowerConsumptionBinding
import app.binding.ToolbarBinding
import app.device.hilt.HiltPowerConsumptionFragment
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.devicesettings.bratelin.BrateLinActivity
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.PowerConsumptionViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class PWDBoardDetailFragment : HiltPowerConsumptionFragment() {

    val titleRes: Int = R.string.pwd_device_detail_title
    val subtitleRes: Int = R.string.pwd_device_detail_subtitle

    lateinit var toolbarBinding: ToolbarBinding

    override val viewModel: PWDBoardDetailViewModel by activityViewModels()

    override val secondaryLabelResId get() = subtitleRes
    override val primaryLabelResId get() = titleRes

    /**
     * The footer follows the highlight state: it is enabled and uses the bold title style when
     * highlighted, and is disabled with the regular style otherwise.
     */
    override fun applyHighlightStyle(highlighted: Boolean) {
        super.applyHighlightStyle(highlighted)

        binding.footerLabel.isEnabled = highlighted
        val textAppearance =
            if (highlighted) R.style.TextAppearance_Dalretia_Title2B else R.style.TextAppearance_Dalretia_Title2
        binding.footerLabel.setTextAppearance(textAppearance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PowerConsumptionBinding.bind(view)
        // The toolbar views are looked up inside the scroll view, so the layout must contain
        // R.id.scroll_view.
        toolbarBinding = ToolbarBinding.bind(view.findViewById<InterceptableScrollView>(R.id.scroll_view))

        sendViewItemEvent(navArgs.deviceUuid, NDDeviceModel.PWD_BOARD, BaseDetailFragment.DetailStyle.Bar)

        (toolbarBinding.titleLabel as TextView).setText(R.string.pwd_board)

        with(binding.footerLabel) {
            // The footer is hidden unless the device model from the nav args is a power board. Its
            // click opens the settings screen and passes the device uuid under the "uuid" key.
            visibility = if (navArgs.deviceModel.isPwdBoard) View.VISIBLE else View.GONE
            setText(R.string.pwd_channels_settings)
            setOnClickListener { startActivity(Intent(context, BrateLinActivity::class.java).putExtra("uuid", navArgs.deviceUuid)) }
        }
    }


    override fun onDateChanged(timestamp: Long) {
        super.onDateChanged(timestamp)

        viewModel.selectedDate = timestamp
    }
}
