/*
 * Checks each octet after it is edited. It caps the value at 255, validates the whole address,
 * moves focus forward once the octet is complete and reports the new address.
 */
package app.ipinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.mirilin.dalretia.architecture.ui.inputtext.IpAddressInputText

class IpOctetTextWatcher(
    private val octetIndex: Int,
    private val octetInput: EditText,
    private val ipInput: IpAddressInputText
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val octetText = s?.toString() ?: ""
        if (octetText.length > 0) {
            val value = octetText.toIntOrNull()
            if (value != null && value > 255) {
                // setText runs this watcher again with "255", and that second pass does the
                // validation, focus move and report as well.
                octetInput.setText("255")
                octetInput.setSelection(3)
            }
        }
        with(IpAddressInputText) { ipInput.validate() }
        // A complete octet moves focus to the next one
        if (octetText.length == 3 || octetText.length > 0 && (octetText.toIntOrNull() ?: 0) > 25) {
            if (octetIndex < ipInput.octets.size - 1) {
                val nextIndex = octetIndex + 1
                (ipInput.octets[nextIndex] as EditText).requestFocus()
            }
        }
        ipInput.onIpAddressChanged?.invoke(ipInput.ipAddress)
    }
}
