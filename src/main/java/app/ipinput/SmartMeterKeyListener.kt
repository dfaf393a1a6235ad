/*
 * Makes Delete in an empty second meter ID field move the cursor to the end of the first field.
 */
package app.ipinput

import android.view.KeyEvent
import android.view.View
import io.mirilin.dalretia.architecture.ui.inputtext.SmartMeterConfigTextInput

class SmartMeterKeyListener(private val meterInput: SmartMeterConfigTextInput) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // The key action is not checked, so both down and up Delete events reaching this listener
        // are handled.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            val secondText = meterInput.idInputText2.text
            if (secondText != null && secondText.length != 0) {
                // While the second field has text, Delete keeps its normal editing.
                return false
            }
            // Second field is empty: go back to the end of the first one
            meterInput.idInputText1.let { editText ->
                editText.requestFocus()
                editText.setSelection(editText.length())
            }
            return true
        }
        return false
    }
}
