/*
 * Shows a setup step with a looping Wi-Fi animation and two ways forward: the filled button goes
 * to the bioEr step, and the outlined button skips to finding the device. The header text is
 * looked up from the activity-shared DeviceSetupViewModel by the current destination id. Views are
 * bound in onViewCreated, so the lateinit fields, binding included, are valid only from then on.
 */
package io.mirilin.dalretia.ui.devicesetup.atto

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import animation.playWifiAnimation
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import app.binding.OutlinedButtonBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import app.devicesetup.actions.StableConnectionHiltBase
import app.util.resolveText

class StableConnectionFragment : StableConnectionHiltBase() {
    override val layoutResId = R.layout.outlined_button

    override val menuResId: Int? get() {
        return null
    }

    val viewModel by activityViewModels<DeviceSetupViewModel>()

    lateinit var deviceSetupSteps: TextView

    lateinit var animationView: LottieAnimationView

    lateinit var nextButton: FilledButton

    lateinit var skipButton: OutlinedButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists, so the up arrow is set whatever happens in
        // view setup.
        setHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = OutlinedButtonBinding.bind(view)

        deviceSetupSteps = binding.stepsText
        animationView = binding.animationView
        animationView.playWifiAnimation()
        nextButton = binding.primaryButton
        skipButton = binding.secondaryButton

        // When there is no current destination, the header keeps its layout text.
        findNavController().currentDestination?.let { destination ->
            deviceSetupSteps.text = view.context.resolveText(viewModel.sectionProvider.getPairAt(destination.id))
        }

        nextButton.setOnClickListener {
            findNavController().navigate(R.id.action_stableConnectionFragment_to_bioErFragment)
        }
        skipButton.setOnClickListener {
            findNavController().navigate(R.id.action_stableConnectionFragment_to_findingTheDeviceFragment)
        }
        val lottieId = R.string.wifi
        // getString turns the resource into the asset name that Lottie loads. This replaces what
        // playWifiAnimation set, and the next lines loop and restart it.
        animationView.setAnimation(getString(lottieId))
        // INFINITE keeps the animation repeating until it is stopped or the view goes away.
        animationView.repeatCount = LottieDrawable.INFINITE
        animationView.playAnimation()
    }

    /**
     * Although it is declared last, it is assigned at the top of onViewCreated. Any access before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OutlinedButtonBinding

}
