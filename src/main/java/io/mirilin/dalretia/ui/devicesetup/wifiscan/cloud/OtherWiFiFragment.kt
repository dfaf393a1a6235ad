/*
 * Collects the SSID, security type and password of a network for the gateway named in the
 * navigation args. onViewCreated attaches the lazily built rule lists to both inputs. Each input's
 * validation state and the enableConfirmButton flag go to OtherWiFiObserver kinds 1 to 3. The two
 * radio buttons and confirm go to OtherWiFiClickListener kinds 0 to 2. The security type and both
 * acceptance flags are fields, starting as OPEN and false.
 */
package io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import app.binding.OtherWiFiCloudBinding
import app.hilt.fragments.HiltOtherWiFiFragment
import app.hilt.fragments.OtherWiFiClickListener
import app.hilt.fragments.OtherWiFiDialogCallback
import app.hilt.fragments.OtherWiFiFragmentArgs
import app.hilt.fragments.OtherWiFiInitializer
import app.hilt.fragments.OtherWiFiObserver
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput

/**
 * A network the gateway's scan did not list: the user types its SSID, picks open or WPA and, for
 * WPA, the password; the credentials go to the gateway of args.uuid through the cloud.
 */
class OtherWiFiFragment : HiltOtherWiFiFragment() {

    override val layoutResId: Int? = R.layout.fragment_other_wi_fi_cloud

    enum class SecurityType {
        OPEN,
        WPA
    }

    var currentSecurityType: SecurityType = SecurityType.OPEN

    var isAcceptableSSID = false
    var isAcceptablePasswordLength = false
    /**
     * Starts false. Once its observer is registered in onViewCreated, LiveData hands the observer
     * this current value as soon as the view becomes active.
     */
    val enableConfirmButton = MutableLiveData(false)

    val args: OtherWiFiFragmentArgs by navArgs()

    val viewModel: WiFiSettingCloudViewModel by viewModels()

    /** Observes the result of sending the credentials. */
    val resultObserver = OtherWiFiObserver(this, 0)

    /**
     * Both rule lists are built on first access, in onViewCreated. Because they are fragment
     * fields, a recreated view reuses the same lists.
     */
    val ssidRules = lazy(OtherWiFiInitializer(this, 0))
    val passwordRules = lazy(OtherWiFiInitializer(this, 2))

    lateinit var binding: OtherWiFiCloudBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = OtherWiFiCloudBinding.bind(view)
        // The casts expect each initializer to return a List; any other value throws
        // ClassCastException here.
        TextInput.setRules(binding.ssidInput, ssidRules.value as List<*>)
        TextInput.setRules(binding.passwordInput, passwordRules.value as List<*>)
        // The observers are tied to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and don't pile up when it is recreated.
        binding.ssidInput.validationState.observe(viewLifecycleOwner, OtherWiFiObserver(this, 1))
        binding.passwordInput.validationState.observe(viewLifecycleOwner, OtherWiFiObserver(this, 2))
        enableConfirmButton.observe(viewLifecycleOwner, OtherWiFiObserver(this, 3))
        binding.openRadioButton.setOnClickListener(OtherWiFiClickListener(this, 0))
        binding.wpaRadioButton.setOnClickListener(OtherWiFiClickListener(this, 1))
        binding.confirmButton.setOnClickListener(OtherWiFiClickListener(this, 2))
    }

    /** The loading dialog timed out: back to the network list. */
    fun handleLoadingTimeout() {
        navigateUp()
    }

    /** A 403 means the gateway is not this account's; the dialog leads to the device menu. */
    fun handleForbidden() {
        val mainAction = StyledDialogParams(getString(R.string.ok))
        // The dialog passes untyped values. The lambda casts them to the index, action type and
        // optional input text that OtherWiFiDialogCallback kind 0 takes.
        mainAction.callback = { p1, p2, p3 ->
            OtherWiFiDialogCallback(this, 0).invoke(p1 as Int, p2 as DialogActionType, p3 as String?)
        }
        showDialog(
            DialogConfig(
                R.string.cubeSetupDeviceForbiddenTitle,
                NDDialog.Type.VERTICAL_ACTION,
                title = getString(R.string.cubeSetupDeviceForbiddenTitle),
                message = MessageText(getString(R.string.cubeSetupDeviceForbiddenMsg)),
                mainAction = mainAction,
            )
        )
    }
}
