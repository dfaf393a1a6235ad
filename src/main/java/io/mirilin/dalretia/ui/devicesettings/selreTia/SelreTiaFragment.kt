package io.mirilin.dalretia.ui.devicesettings.selreTia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.room.ViewStateConsumer
import app.binding.BrouteConfigBinding
import app.util2.TextInputUtils
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment

/**
 * Settings screen for a smart meter's B-route ID and password. Its request result is handled by
 * ViewStateConsumer kind 26: loading shows the loading dialog, success closes the screen
 * (DispatchingFunction kind 24) and an error shows the general error dialog (FragmentAction kind 1).
 */
class SelreTiaFragment : NDBaseFragment() {

    override val layoutResId: Int? = R.layout.fragment_broute_config

    override val menuResId: Int? = null

    lateinit var binding: BrouteConfigBinding

    val viewModel: SelreTiaViewModel by activityViewModels()

    private var isIdValid = false
    private var isPasswordValid = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BrouteConfigBinding.bind(view)
        // Submit is enabled only while both inputs are valid, as on the meter setup's screen.
        binding.submitButton.isEnabled = false
        binding.routeIdInput.getValidationResult().observe(viewLifecycleOwner) {
            isIdValid = it.take() ?: false
            binding.submitButton.isEnabled = isIdValid && isPasswordValid
        }
        binding.passwordInput.validationState.observe(viewLifecycleOwner) {
            isPasswordValid = it ?: false
            binding.submitButton.isEnabled = isIdValid && isPasswordValid
        }
        binding.submitButton.setOnClickListener {
            viewModel.saveRouteB(
                arguments?.getString("uuid").orEmpty(),
                arguments?.getString("hostUuid").orEmpty(),
                binding.routeIdInput.getInputString(),
                TextInputUtils.getInputText(binding.passwordInput),
            ).observe(viewLifecycleOwner) { ViewStateConsumer(this, 26).invoke(it) }
        }
    }
}
