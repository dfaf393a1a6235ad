/*
 * Shows the intro step of device setup: its title, subtitle and animation come from the section
 * provider in the activity-scoped view model, and Next moves on to the device-name step. The
 * binding is created in onViewCreated, which the fragment lifecycle runs before onStart, so the
 * animation started there can use it. Each resume logs a screen view named after the device model,
 * and the help menu item navigates back up.
 */
package io.mirilin.dalretia.ui.devicesetup.general

import app.analytics.Analytics
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.BottomSheetBinding
import app.devicesetup3.DeviceSetupGuideFragmentBase
import io.mirilin.dalretia.R
import animation.setupAnimation

class DeviceSetupGuideFragment : DeviceSetupGuideFragmentBase() {

    /**
     * Scoped to the activity, so it is the same instance DeviceSetupNameFragment reads its device
     * model and section provider from.
     */
    private val viewModel by activityViewModels<DeviceSetupViewModel>()
    private lateinit var binding: BottomSheetBinding

    override val layoutResId: Int? get() {
        return R.layout.fragment_device_setup_guide
    }

    override val menuResId: Int? get() {
        return R.menu.content_device_setup_guide
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The help item goes back up rather than to a help screen; an item handled here falls
            // through to return true.
            R.id.menu_button_help -> findNavController().navigateUp()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The raw device model is embedded in the event name, so a raw value of abc logs
        // view_abc_setup_intro.
        Analytics.logScreenView(
            "view_${viewModel.deviceModel.raw}_setup_intro",
            "DeviceSetupGuideFragment"
        )
    }

    override fun onStart() {
        super.onStart()
        val sectionProvider = viewModel.sectionProvider
        if (sectionProvider != null) {
            val lottieAnimation = sectionProvider.step
            // step is a string resource whose text names the animation to load; with no section
            // provider, no animation is set or played.
            binding.animationView.setAnimation(context?.getString(lottieAnimation))
            binding.animationView.playAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BottomSheetBinding.bind(view)

        setHomeAsUpEnabled(false)

        binding.animationView.setupAnimation()

        // The title and subtitle texts come from the provider's size and minimum resource ids.
        val titleResId = view.context.getString(
            viewModel.sectionProvider?.size ?: -1
        )
        binding.titleView.text = titleResId

        val subtitleResId = view.context.getString(
            viewModel.sectionProvider?.minimum ?: -1
        )
        binding.subtitleView.text = subtitleResId

        binding.nextButton.setOnClickListener {
            findNavController().navigate(R.id.action_deviceSetupGuideFragment_to_deviceSetupNameFragment)
        }
    }
}
