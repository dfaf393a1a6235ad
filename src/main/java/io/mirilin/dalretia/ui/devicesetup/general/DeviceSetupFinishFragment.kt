/*
 * Shows the success screen at the end of device setup, filling its texts from the activity-scoped
 * DeviceSetupViewModel that earlier screens set up. While the view exists, the action bar is
 * hidden and the up arrow is off; both are restored in onDestroyView. Back is routed to
 * UiActionHandler. Two DeviceSetupFinishClickListener instances, built with 0 and 1, handle taps
 * on the caption and value views.
 */
package io.mirilin.dalretia.ui.devicesetup.general

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import app.analytics.Analytics
import app.binding.LayoutSuccessDeviceRegBinding
import app.devicesetup3.DeviceSetupFinishClickListener
import app.ui.callbacks2.UiActionHandler
import app.devicesetup3.DeviceSetupFinishFragmentBase
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import app.util.ContextUtils

class DeviceSetupFinishFragment : DeviceSetupFinishFragmentBase() {
    val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()

    override val layoutResId: Int? = R.layout.layout_success_device_reg
    override val menuResId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back closes the setup (UiActionHandler case 8 finishes the activity).
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            UiActionHandler(this@DeviceSetupFinishFragment, 8)(this)
        }
    }

    private lateinit var binding: LayoutSuccessDeviceRegBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutSuccessDeviceRegBinding.bind(view)
        setHomeAsUpEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()

        binding.footer.playAnimation()

        binding.label.text = deviceSetupViewModel.pairingCode
        // A "subtitle" argument wins; when it is absent, the text falls back to the string
        // resource sectionProvider.maximum.
        binding.icon.text =
            arguments?.getString("subtitle")
                ?: view.context.getString(deviceSetupViewModel.sectionProvider.maximum)
        // The text may be null; the visibility check below then hides the button, so a missing
        // string never shows as an empty button.
        binding.button.text =
            ContextUtils.getStringOrNull(view.context, deviceSetupViewModel.sectionProvider.average)
        binding.caption.setOnClickListener(DeviceSetupFinishClickListener(this, 0))
        binding.button.visibility =
            if (deviceSetupViewModel.sectionProvider.average != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Only RATOC_RS_BTTHM1 shows the value view; for any other model it is gone, though its
        // click listener is still set.
        binding.value.visibility =
            if (deviceSetupViewModel.deviceModel != NDDeviceModel.RATOC_RS_BTTHM1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.value.setOnClickListener(DeviceSetupFinishClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun onResume() {
        super.onResume()
        // The event name embeds the model's raw value; a raw value of "abc" logs
        // "view_abc_setup_complete".
        Analytics.logScreenView("view_${deviceSetupViewModel.deviceModel.raw}_setup_complete", this::class.java.simpleName)
    }
}
