/*
 * Formats a postal code as it is typed into the attached EditText, registering itself as that
 * field's TextWatcher on construction. After each edit it rebuilds the text as up to seven digits
 * with a styled separator after the third, replaces the field's content, and passes the
 * separator-free text to onChanged.
 */
package app.location.nav

import io.mirilin.dalretia.R
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.widget.EditText

class PostalCodeFormatter(val inputText: EditText) : TextWatcher {
    var onChanged: SetLocationCallback? = null

    val separator = "-"
    val formatSegments: IntArray = intArrayOf(3)
    val maxLength: Int = "000-1234".replace("-", "").length
    val context: Context = this.inputText.context
    var isFormatting: Boolean = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Clearing and appending the field below fire this method again; the flag makes that
        // nested call return at once.
        if (isFormatting) return
        isFormatting = true
        val textString = inputText.text.toString()
        val formatted = SpannableStringBuilder("")
        val cleanText = textString.replace(separator, "")

        // Re-inserts the separator at the segment positions and drops digits beyond maxLength.
        for (index in 0 until cleanText.length) {
            if (index < maxLength) {
                // For "1234567" the separator goes before index 3, giving "123-4567"; an eighth
                // digit is dropped because index 7 fails the maxLength check.
                if (index > 1 && formatSegments.contains(index)) {
                    formatted.append(separator)
                    formatted.setSpan(
                        TextAppearanceSpan(context, R.style.postal_code_formatter_text_appearance_span),
                        formatted.length - 1,
                        formatted.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                formatted.append(cleanText[index])
            }
        }
        inputText.text?.clear()
        inputText.append(formatted)
        // The callback gets the text as it was before truncation, so "123-45678" reports
        // "12345678" while the field shows "123-4567".
        onChanged?.invoke(textString.replace(separator, ""))
        isFormatting = false
    }

    init {
        inputText.addTextChangedListener(this)
    }
}
