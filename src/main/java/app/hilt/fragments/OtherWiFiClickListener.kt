/*
 * Serves as the click handler for three controls of OtherWiFiFragment, chosen by kind: 0 selects
 * an open network, 1 selects WPA, and any other value submits. The two security choices mirror
 * each other. The chosen radio button is disabled and the other enabled, the SSID field's IME
 * action becomes Done or Next, and the password field is hidden or shown. Submitting sends the
 * SSID, the password (for WPA only) and args.uuid to connectWifi and observes the result with
 * resultObserver.
 */
package app.hilt.fragments

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.OtherWiFiFragment

class OtherWiFiClickListener(val fragment: OtherWiFiFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) : Unit = with(fragment) {
        when(kind) {
            0 -> {
                currentSecurityType = OtherWiFiFragment.SecurityType.OPEN
                with(binding) {
                    // OtherWiFiObserver reads openRadioButton.isEnabled to tell whether a password
                    // is required, so these flags must stay paired with currentSecurityType.
                    openRadioButton.isEnabled = false
                    wpaRadioButton.isEnabled = true
                    ssidInput.editText.imeOptions = EditorInfo.IME_ACTION_DONE
                    // A new imeOptions value does not reach a keyboard that is already showing, so
                    // input is restarted on the focused view. Nothing happens when no view has
                    // focus.
                    requireActivity().currentFocus?.let { focusedView ->
                        val inputMethodManager =
                            requireActivity().getSystemService("input_method") as InputMethodManager
                        inputMethodManager.restartInput(focusedView)
                    }
                    passwordInput.visibility = View.INVISIBLE
                    // With no password, only the SSID check decides whether confirm is enabled.
                    enableConfirmButton.value = isAcceptableSSID
                }
            }
            1 -> {
                currentSecurityType  = OtherWiFiFragment.SecurityType.WPA
                with(binding) {
                    openRadioButton.isEnabled = true
                    wpaRadioButton.isEnabled = false
                    ssidInput.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    requireActivity().currentFocus?.let { focusedView ->
                        val inputMethodManager =
                            requireActivity().getSystemService("input_method") as InputMethodManager
                        inputMethodManager.restartInput(focusedView)
                    }
                    passwordInput.visibility = View.VISIBLE
                    // WPA needs both an acceptable SSID and an acceptable password length.
                    enableConfirmButton.value = (isAcceptableSSID and isAcceptablePasswordLength)
                }
            }
            else -> {
                try {
                    // A missing uuid is thrown and caught below, so the click only prints a stack
                    // trace and nothing is sent.
                    var hasUuid = args.uuid != null
                    if (!hasUuid) {
                        throw IllegalArgumentException("Required value was null.")
                    } else {
                        val uuid = args.uuid!!
                        val ssid = binding.ssidInput.editText.text.toString()
                        val password = when (currentSecurityType) {
                            // An open network always sends an empty password, even if text remains
                            // in the hidden field.
                            OtherWiFiFragment.SecurityType.WPA -> binding.passwordInput.editText.text.toString()
                            else -> ""
                        }
                        viewModel.repository.connectWifi(uuid, ssid, password)
                            .observe(viewLifecycleOwner, resultObserver)
                    }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
