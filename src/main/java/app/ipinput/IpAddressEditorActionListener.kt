/*
 * Handles the keyboard's Next action in an IP address field by putting the cursor at the start of
 * the first octet of the following IP input.
 */
package app.ipinput

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import io.mirilin.dalretia.architecture.ui.inputtext.IpAddressInputText

class IpAddressEditorActionListener(private val ipInput: IpAddressInputText) : OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Jump to the first octet of the following IP input
            val nextInputView = ipInput.nextInputView
            if (nextInputView != null) {
                (nextInputView.octets.firstOrNull() as EditText?)?.let { editText ->
                    editText.requestFocus()
                    editText.setSelection(0)
                }
            }
            // Next is always consumed, even when there is no following input, so the default focus
            // move never runs; every other action returns false and keeps the default handling.
            return true
        }
        return false
    }
}
