/*
 * Collects a Wi‑Fi network name and password typed in by hand, then moves on when a network is
 * chosen. onViewCreated binds the layout, applies the lazily built validation rules, limits
 * password characters and wires three buttons to indexed click listeners. onActivityCreated runs
 * later and observes both inputs' validation states and passwordVisible, so it relies on binding
 * being assigned first. onSsidSelected picks the next screen from the device model inside the
 * devices graph and finishes the activity anywhere else.
 */
package io.mirilin.dalretia.ui.devicesetup.wifiscan.ble

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.binding.AccountEntryBinding
import app.devicesetup.HiltOtherWiFiFragment
import app.devicesetup.OtherWiFiClickListener
import app.devicesetup.OtherWiFiObserver
import app.devicesetup.WifiFieldValidators
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import app.location.nav.SetLocationFragmentArgs
import app.util.resolveString
import app.validation.RegexInputFilter

class OtherWiFiFragment : HiltOtherWiFiFragment() {

    override fun onSsidSelected(ssid: String) {
        // Outside the devices navigation graph no screen is opened; the hosting activity is
        // finished instead.
        if (findNavController().graph.id == R.id.devices_nav_graph) {
            // ATTO opens the location screen with no arguments; a model matched by neither branch
            // leads to no navigation.
            if (deviceSetupViewModel.deviceModel == NDDeviceModel.ATTO) {
                findNavController().navigate(R.id.actionWifiSettingLocation)
            } else if (deviceSetupViewModel.deviceModel == NDDeviceModel.CUBE ||
                deviceSetupViewModel.deviceModel == NDDeviceModel.EDGE_MX1_LTE ||
                deviceSetupViewModel.deviceModel == NDDeviceModel.EDGE_X1_LTE ||
                deviceSetupViewModel.deviceModel == NDDeviceModel.EDGE_1_WIFI ||
                deviceSetupViewModel.deviceModel == NDDeviceModel.EDGE_US
            ) {
                // The arguments are the gateway UUID ("" when null), the chosen SSID and a string
                // resolved for the firmware‑check section, which is "" when the fragment has no
                // context.
                findNavController().navigate(R.id.actionWifiSettingEdgeSetupLocation, SetLocationFragmentArgs(
                    deviceSetupViewModel.gatewayUuid ?: "",
                    ssid,
                    context?.resolveString(deviceSetupViewModel.sectionProvider.getPairAt(R.id.edgeSetupCheckFirmwareFragment))
                        .orEmpty()).toBundle())
            }
        } else activity?.finish()
    }

    override val layoutResId: Int? = R.layout.fragment_other_wi_fi

    override val menuResId: Int? = null

    /**
     * Runs after onViewCreated, so the lateinit binding is already assigned when the casts below
     * read it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (binding.inputContainer as TextInput).validationState.observe(viewLifecycleOwner, OtherWiFiObserver(this, 0))
        (binding.textField as TextInput).validationState.observe(viewLifecycleOwner, OtherWiFiObserver(this, 1))
        passwordVisible.observe(viewLifecycleOwner, OtherWiFiObserver(this, 2))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the casts below and before onActivityCreated, or reading binding throws
        // UninitializedPropertyAccessException.
        binding = AccountEntryBinding.bindOtherWiFi(view)

        // Reading value forces the lazy filter lists to be built on this first access.
        TextInput.setRules(binding.inputContainer as TextInput, ssidFilters.value)
        TextInput.setRules(binding.textField as TextInput, passwordFilters.value)
        // password accepts printable ASCII only
        (binding.textField as TextInput).editText.filters = arrayOf<InputFilter>(RegexInputFilter("^[\\x20-\\x7E]+"))

        (binding.contentView as RoundButton).setOnClickListener(OtherWiFiClickListener(this, 0))
        (binding.primaryButton as RoundButton).setOnClickListener(OtherWiFiClickListener(this, 1))
        (binding.secondaryButton as FilledButton).setOnClickListener(OtherWiFiClickListener(this, 2))
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    fun hideKeyboard() {
        requireActivity().currentFocus?.let {
            val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The soft keyboard is hidden from the focused view's window, and nothing happens
            // when no view has focus.
            inputManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Cancelling the location dialog behaves like a back press.
     */
    override fun onLocationDialogCancelled() {
        activity?.onBackPressed()
    }

    /**
     * Starts as OPEN until something assigns another type.
     */
    var securityType: SecurityType = SecurityType.OPEN

    enum class SecurityType {
        OPEN,
        WPA
    }

    var ssidValid = false
    var passwordValid = false
    /**
     * Starts false, and its changes reach the third observer registered in onActivityCreated.
     */
    val passwordVisible = MutableLiveData(false)

    /**
     * The initializer runs once, on the first read of value.
     */
    val ssidFilters = lazy(WifiFieldValidators(this, 0))

    val passwordFilters = lazy(WifiFieldValidators(this, 1))

    lateinit var binding: AccountEntryBinding
}
