/*
 * Forwards an edit's new text to onChange only when it differs from the text captured just before
 * the edit; typing "a" over a selected "a" reports nothing.
 */
package app.ipinput

import android.text.Editable
import android.text.TextWatcher

/**
 * ================================================
 * 文 件 名：CallbackTextWatcher
 * 描    述：回调改变的文本
 * ================================================
 */

class CallbackTextWatcher(private val onChange: (text: String) -> Unit) : TextWatcher {

    private var lastText: String? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        lastText = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(text: Editable?) {
        // lastText is set in beforeTextChanged, which the TextWatcher contract calls before this
        // method.
        if (lastText!= text.toString()) {
            onChange(text.toString())
        }
    }
}
