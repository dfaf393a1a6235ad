/*
 * Collects the Wi-Fi password for a device in AP mode and submits it through the activity-scoped
 * APModeViewModel, keyed by the uuid from navigation arguments. onViewCreated binds the view, adds
 * validation rules and an input filter, and enables the submit button only while the input is
 * valid. Submitting calls connectWifi and observes its result with observer objects built around
 * this fragment. Each gatewayInfo emission fills in the model-specific message and calls
 * navigateNextOrBack. showErrorDialog builds a gateway-specific dialog for code 40303 and a
 * general error dialog for every other code.
 */
package io.mirilin.dalretia.ui.devicesettings.apmode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import apmode.ApModePasswordFragmentArgs
import apmode.ApModePasswordFragmentBase
import apmode.ApModePasswordObserver
import app.click.FragmentStateCollector
import app.devicesetup.actions.FunctionObserver
import app.util2.TextInputUtils
import io.mirilin.dalretia.databinding.FragmentDeviceSettingsApModePasswordBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.inputtext.ValidationRule
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.launch
import app.validation.RegexInputFilter

/**
 * 장치 세팅 AP 모드 비밀번호 입력
 */
class APModePasswordFragment : ApModePasswordFragmentBase() {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDeviceSettingsApModePasswordBinding

    override val layoutResId = R.layout.fragment_device_settings_ap_mode_password
    internal val viewModel: APModeViewModel by activityViewModels()
    val navArgs: ApModePasswordFragmentArgs by navArgs()
    override val menuResId: Int?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDeviceSettingsApModePasswordBinding.bind(view)

        // First read of the lazy validationRules property, so the getString calls inside run here,
        // while the fragment is attached.
        binding.input.setRules(validationRules)
        // The pattern covers printable ASCII from space (0x20) through tilde (0x7E).
        binding.input.editText.filters = arrayOf(RegexInputFilter("^[\\x20-\\x7E]+"))
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // the button follows each new validation result.
        binding.input.validationState.observe(
            viewLifecycleOwner
        ) { isValid ->
            binding.button.isEnabled = isValid
        }

        // Each click makes a new connectWifi call and attaches a new observer to the LiveData it
        // returns.
        binding.button.setOnClickListener {
            viewModel.connectWifi(navArgs.uuid, TextInputUtils.getText(binding.input))
                .observe(viewLifecycleOwner, FunctionObserver(1, ApModePasswordObserver(this, 2)))
        }

        // observe gateway information
        val uuid = navArgs.uuid
        // Runs on every gatewayInfo emission, and each run launches another navigateNextOrBack
        // collection.
        viewModel.gatewayInfo(uuid).observe(viewLifecycleOwner) {
            // getValue uses the withDefault fallback, e.g. EDGE_US gives the edge message while
            // any model not in the map gives the general message.
            binding.name.setText(modelMessages.getValue(viewModel.deviceModel))
            navigateNextOrBack()
        }
    }

    fun navigateNextOrBack() {
        // Unlike first(), collect keeps handing every isSupportDealer value to the collector,
        // pausing below STARTED and resuming when the lifecycle is STARTED again.
        lifecycleScope.launch {
            viewModel.isSupportDealer().flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect(FragmentStateCollector(this@APModePasswordFragment, 12))
        }
    }

    // 비밀번호 입력 창 Validation Rules
    private fun validationRules(): ArrayList<ValidationRule> {
        // These bounds accept any length from 0 to Int.MAX_VALUE, so neither rule rejects input by
        // length; both use the same error message.
        return arrayListOf(
            ValidationRule.MaxLength(
                Int.MAX_VALUE,
                getString(R.string.error_info_invalid_device_wifi_password_mode1)
            ),
            ValidationRule.MinLength(
                0,
                getString(R.string.error_info_invalid_device_wifi_password_mode1)
            )
        )
    }

    /**
     * 에러 코드 40303 의 다이얼로그를 생성합니다.
     */
    fun createGatewayDialog(): DialogConfig {
        // The gateway name is substituted into both the title and the message through
        // String.format.
        val gatewayName = viewModel.gatewayName
        val type = NDDialog.Type.VERTICAL_ACTION
        val title = String.format(
            getString(R.string.device_status_check_title_2),
            gatewayName
        )
        val message = MessageText(
            String.format(
                getString(R.string.device_integration_failed_error),
                gatewayName
            )
        )
        val cancelTitle = getString(R.string.general_ok)
        val cancelParams = StyledDialogParams(cancelTitle)
        val confirmTitle = getString(R.string.apmode_dialog_close)
        // Only the secondary close action gets a callback, which finishes via the view model; the
        // main OK action sets none here.
        val confirmParams = StyledDialogParams(confirmTitle).apply {
            callback = { _, _, _ ->
                viewModel.finish()
            }
        }
        // The first argument is the same 40303 that showErrorDialog tests for.
        return DialogConfig(
            40303,
            type,
            title = title,
            message = message,
            mainAction = cancelParams,
            secondaryAction = confirmParams
        )
    }

    fun showErrorDialog(errorCode: Int) {
        // requireContext and getString throw IllegalStateException when the fragment is detached;
        // then the trace is printed and no dialog is shown.
        try {
            val dialog = if (errorCode == 40303) createGatewayDialog()
            else requireContext().createGeneralErrorConfig(errorCode)
            showDialog(dialog)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * withDefault only changes getValue; a plain get or index lookup of an unlisted model still
     * returns null.
     */
    val modelMessages = mapOf(
        NDDeviceModel.ATTO to R.string.apmode_wifi_password_message_mx1,
        NDDeviceModel.EDGE_MX1_LTE to R.string.apmode_wifi_password_message_edge,
        NDDeviceModel.EDGE_X1_LTE to R.string.apmode_wifi_password_message_edge,
        NDDeviceModel.EDGE_US to R.string.apmode_wifi_password_message_edge,
        NDDeviceModel.EDGE_1_WIFI to R.string.apmode_wifi_password_message_edge
    ).withDefault { R.string.apmode_wifi_password_message }

    /**
     * Lazy, so the getString calls are deferred past construction, when there is no context yet.
     */
    private val validationRules by lazy {
        validationRules()
    }
}
