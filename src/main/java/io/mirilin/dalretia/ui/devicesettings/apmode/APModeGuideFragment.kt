/*
 * Shows the AP-mode guide step of device setup: a looping Lottie animation, a step label and two
 * buttons. Everything is wired in onViewCreated after the view binding exists, so the lateinit
 * view fields are usable only from then on. The step label is looked up in the activity-scoped
 * DeviceSetupViewModel using the current navigation destination's id. The next button always
 * advances the view model. The skip button reads isSupportDealer once, then either advances as
 * well or navigates up.
 */
package io.mirilin.dalretia.ui.devicesettings.apmode

import animation.setupAnimationView
import apmode.ApModeGuideFragmentBase
import io.mirilin.dalretia.databinding.FragmentDeviceSettingsApModeGuideBinding
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import app.util.resolveText

/**
 * 장치 세팅 AP 모드 안내 페이지
 */
class APModeGuideFragment : ApModeGuideFragmentBase() {

    private lateinit var binding: FragmentDeviceSettingsApModeGuideBinding
    
    /**
     * Scoped to the host activity, so the same DeviceSetupViewModel instance is shared with the
     * other setup fragments in that activity.
     */
    internal val viewModel: DeviceSetupViewModel by activityViewModels()
    
    private lateinit var apModeAnim: LottieAnimationView
    private lateinit var deviceSetupSteps: TextView
    private lateinit var nextButton: FilledButton
    private lateinit var skipButton: OutlinedButton

    override val layoutResId = R.layout.fragment_device_settings_ap_mode_guide
    override val menuResId: Int?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDeviceSettingsApModeGuideBinding.bind(view)

        deviceSetupSteps = binding.setupsteps
        apModeAnim = binding.animationview
        setupAnimationView(binding.animationview)

        nextButton = binding.primary
        skipButton = binding.secondary
        
        // With no current destination the block is skipped and the steps text keeps its layout
        // value.
        findNavController().currentDestination?.let { destination ->
            val actionId = destination.id
            // The destination id is the key into sectionProvider, so each setup screen gets its
            // own step label from the same provider.
            val steps = viewModel.sectionProvider.getPairAt(actionId)
            deviceSetupSteps.text = view.context.resolveText(steps)
        }

        nextButton.setOnClickListener {
            viewModel.goToNext()
        }

        skipButton.setOnClickListener {
            // Collection waits until the view is at least STARTED and navigates once with the
            // first value.
            lifecycleScope.launch {
                val isSupportDealer = viewModel.isSupportDealer().flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.STARTED
                ).first()
                // A true result advances exactly as the next button does; false pops this guide
                // off the back stack instead.
                if (isSupportDealer as Boolean) viewModel.goToNext()
                else findNavController().navigateUp()
            }
        }

        // 애니메이션 파일 이름은 문자열 리소스에 있음
        apModeAnim.setAnimation(getString(R.string.ap_mode_guide_animation))
        // INFINITE makes the guide animation loop for as long as the view shows it, rather than
        // stopping after one play.
        apModeAnim.repeatCount = LottieDrawable.INFINITE
        apModeAnim.playAnimation()
    }
}
