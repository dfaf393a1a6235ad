/*
 * Holds the cloud Other Wi-Fi root and its five child views. bind looks each view up by id and
 * asserts it with !!, so a layout lacking any of them throws a NullPointerException before a
 * binding exists, and the message does not name the missing id.
 */
package app.binding

import android.view.View
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput

/** Binding of the cloud Other Wi-Fi layout: security type buttons, SSID and password inputs. */
class OtherWiFiCloudBinding private constructor(
    private val rootView: View,
    val openRadioButton: RadioButton,
    val wpaRadioButton: RadioButton,
    val ssidInput: TextInput,
    val passwordInput: TextInput,
    val confirmButton: FilledButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lets Java code call OtherWiFiCloudBinding.bind(view) directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun bind(rootView: View): OtherWiFiCloudBinding = OtherWiFiCloudBinding(
            rootView,
            ViewBindings.findChildViewById(rootView, R.id.open_radio_button)!!,
            ViewBindings.findChildViewById(rootView, R.id.wpa_radio_button)!!,
            ViewBindings.findChildViewById(rootView, R.id.ssid_input)!!,
            ViewBindings.findChildViewById(rootView, R.id.password_input)!!,
            ViewBindings.findChildViewById(rootView, R.id.confirm_button)!!,
        )
    }
}
