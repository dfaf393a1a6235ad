package io.mirilin.dalretia.ui.devicesetup.smartmetersetup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.BrouteConfigBinding
import app.click.ViewClickHandler
import app.screens.ScreenAction
import dalretia.brouteconfig.BrouteConfigObserver
import dalretia.brouteconfig.HiltBaseFragment
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel

/**
 * Smart meter setup: the B-route ID and password are entered, and submit associates the meter with
 * the chosen gateway (ViewClickHandler kind 19). Submit is enabled only while both inputs are valid.
 */
class BrouteConfigFragment : HiltBaseFragment() {

    override val layoutResId: Int = R.layout.fragment_broute_config

    override val menuResId: Int? = null

    lateinit var binding: BrouteConfigBinding

    val viewModel: Lazy<DeviceSetupViewModel> = activityViewModels()

    /** The dialogs of this screen by error code (ScreenAction kind 17). */
    @Suppress("UNCHECKED_CAST")
    val dialogsByCode: Lazy<Map<Int, DialogConfig>> = lazy { ScreenAction(this, 17).invoke() as Map<Int, DialogConfig> }

    var isInputValid = false
    var isOtherInputValid = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BrouteConfigBinding.bind(view)
        binding.submitButton.isEnabled = false
        binding.routeIdInput.getValidationResult().observe(viewLifecycleOwner, BrouteConfigObserver(this, 0))
        binding.passwordInput.validationState.observe(viewLifecycleOwner, BrouteConfigObserver(this, 1))
        binding.submitButton.setOnClickListener(ViewClickHandler(this, 19))
    }

    /** Shows this screen's dialog for the code, or the general error dialog when it has none. */
    fun showErrorDialog(errorCode: Int) {
        showDialog(dialogsByCode.value[errorCode] ?: requireContext().createGeneralErrorConfig(errorCode))
    }
}
