/*
 * Lets Delete in an empty octet move the cursor to the end of the previous octet, so the user can
 * erase backwards across octets.
 */
package app.ipinput

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import io.mirilin.dalretia.architecture.ui.inputtext.IpAddressInputText

class IpOctetKeyListener(
    private val octetIndex: Int,
    private val octetInput: EditText,
    private val ipInput: IpAddressInputText
) :
    View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN is checked, so one key press moves focus once.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            // Deleting in an empty octet moves back to the end of the previous one
            if (octetInput.text.length == 0 && octetIndex > 0) {
                val octets = ipInput.octets
                (octets[octetIndex - 1] as EditText).let { editText ->
                    editText.requestFocus()
                    editText.setSelection(editText.length())
                    // Returning true consumes the key, so the press that moved focus deletes
                    // nothing in the previous octet.
                    return true
                }
            }
        }
        return false
    }
}
