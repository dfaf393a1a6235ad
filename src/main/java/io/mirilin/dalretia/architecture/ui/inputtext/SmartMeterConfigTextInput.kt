/*
 * A vertical layout with two hex entry fields that together hold one 32-character value, each half
 * shown as four groups of four joined by hyphens, with a hint line under each field that shows the
 * placeholder characters still to be typed. When a field gains focus, this object starts watching
 * its text and records it in focusedInput. afterTextChanged then reformats that field, restores
 * the cursor, redraws its hint and moves to the second field once the first is full. It then
 * validates the combined text off the main thread and posts the result to a LiveData. The
 * isUpdating flag keeps the watcher from reacting to its own rewrites, and setInputString fills
 * both halves with watching turned off.
 */
package io.mirilin.dalretia.architecture.ui.inputtext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.material.textfield.TextInputEditText

import app.customtabs.OneShot
import app.validation.RegexInputFilter
import app.validation.RegexValidator

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.validation.Verifiable.Companion.Condition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmartMeterConfigTextInput : LinearLayout, TextWatcher, View.OnFocusChangeListener {

    /**
     * Kotlin runs property initializers before a secondary constructor's body, so maxLength and
     * validators below are already set when this body uses them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        this.orientation = VERTICAL

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.smart_meter_input_box, this, true)

        // Both containers hold the same child ids, so each lookup is scoped to its own parent to
        // get two distinct fields and hints.
        val parent1 = findViewById<ConstraintLayout>(R.id.parent1)
        val parent2 = findViewById<ConstraintLayout>(R.id.parent2)

        idInputText1 = parent1.findViewById(R.id.input_text)
        idInputHintText1 = parent1.findViewById(R.id.hint_text)

        idInputText2 = parent2.findViewById(R.id.input_text)
        idInputHintText2 = parent2.findViewById(R.id.hint_text)

        idInputText1.setOnFocusChangeListener(this)
        idInputText2.setOnFocusChangeListener(this)

        // The pattern admits only hex digits and hyphens. LengthFilter caps the field at 19
        // characters, and AllCaps upper-cases input, so the validator regex only has to accept
        // A-F.
        idInputText1.filters = arrayOf(
            RegexInputFilter("[A-Fa-f\\d\\-]"),
            InputFilter.LengthFilter(maxLength),
            InputFilter.AllCaps()
        )

        idInputText2.filters = arrayOf(
            RegexInputFilter("[A-Fa-f\\d\\-]"),
            InputFilter.LengthFilter(maxLength),
            InputFilter.AllCaps()
        )

        // Formatting the pattern itself gives the full placeholder "1234-1234-1234-1234" before
        // anything is typed.
        idInputHintText1.text = formatDigits(hintPattern)
        idInputHintText2.text = formatDigits(hintPattern)

        errorHintText = findViewById(R.id.err_hint)

        //validation
        validators.add(RegexValidator(context.getString(R.string.error_smart_meter_input), "^[A-F\\d]{32}$"))

        this.idInputText2.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (idInputText2.text.isNullOrEmpty()) {
                        // Backspace on the empty second field moves back to the first one
                        idInputText1.requestFocus()
                        return@setOnKeyListener true
                    }
                }
            }
            // Returning false leaves every other key, and a delete in a non-empty field, to normal
            // handling.
            return@setOnKeyListener false
        }
    }

    /**
     * Each validation run posts a new OneShot here; callers observe it through
     * getValidationResult.
     */
    private val validationLiveData: MutableLiveData<OneShot<Boolean>> = MutableLiveData()

    /**
     * clear() and append() in afterTextChanged fire the watcher again; while this flag is set,
     * those nested calls return at once.
     */
    private var isUpdating = false

    /**
     * Set by beforeTextChanged just before each edit; a shorter text afterwards means the edit was
     * a deletion.
     */
    private var previousLength = 0
    /**
     * Set only when a field gains focus and never cleared, so it names the field edited most
     * recently.
     */
    private var focusedInput: TextInputEditText? = null

    private val validators: MutableList<RegexValidator> = mutableListOf()
    /**
     * With AND, the validation loop stops at the first validator that fails.
     */
    private val condition: Condition = Condition.AND

    private val separator = "-"
    private val groupSize = 4
    /**
     * 16 digits per field, so two fields give 32. maxLength is 19: 16 digits plus 3 separators.
     */
    private val maxDigits = 16
    private val hintPattern = "1234-1234-1234-1234"
    private val maxLength: Int = (hintPattern.length)
    private val scope = MainScope()
    private var validationJob: Job? = null

    lateinit var idInputText1: TextInputEditText
    lateinit var idInputText2: TextInputEditText
    private lateinit var idInputHintText1: TextView
    private lateinit var idInputHintText2: TextView
    private lateinit var errorHintText: TextView

    @Suppress("KDocUnresolvedReference")
    /**
     * Determines where to position the cursor when editing text in the text field.
     *
     * Reformatting the text inserts or removes separators,
     * which would otherwise shift the cursor away from where you were typing.
     *
     * This function accounts for that and keeps the cursor at the position you were.
     *
     * The combination of this and formatDigits()
     * fixes how the text field reacts to the user placing the cursor randomly.
     *
     * @param beingDeleted -> is this.afterTextChanged() running because of a delete or add key press?
     * [beingDeleted] == false means you're adding text
     * [beingDeleted] == true means you're removing text
     *
     * @return Int -> The position in the focusedInput (0 if empty or null)
     */
    private fun adjustCursorPosition(beingDeleted: Boolean): Int {
        focusedInput?.let { input ->
            val text = "${input.text}"
            val cursorPos = input.selectionEnd

            if (beingDeleted) {
                // Example: deleting "5" from "1234-5" leaves "1234-" with the cursor at 5. text[4]
                // is '-', so this returns 4, which still fits once the trailing hyphen is dropped
                // and the text becomes "1234".
                if (cursorPos > 0 && text[cursorPos - 1].toString() == separator) {
                    return cursorPos - 1
                }
            } else {
                // Example: typing the fifth digit gives "12345" with the cursor at 5. The
                // formatted "1234-5" has '-' at index 4, so this returns 6 and the cursor stays
                // after the new digit.
                val formattedString = formatDigits(text)
                if (formattedString.length > cursorPos) {

                    if (cursorPos > 0 && formattedString[cursorPos - 1].toString() == separator) {
                        return cursorPos + 1
                    }

                }
            }

            return cursorPos
        }
        return 0
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // This runs on nested edits too, but every user edit sets it again first.
        previousLength = s?.length ?: 0
    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (isUpdating) return

        try {

            isUpdating = true

            // The edited field comes from focusedInput rather than s, because only the focused
            // field has this watcher attached.
            focusedInput?.let { input ->
                val fullString = "${input.text}"

                // Find out if the delete button is being pressed
                val beingDeleted = fullString.length < previousLength

                // Forrmat the full string
                val formattedString = formatDigits(fullString)

                // Get the adjusted cursor pos of the full string
                val cursorPos = adjustCursorPosition(beingDeleted)

                // Clear and add the full string and move the cursor
                input.text?.clear()
                // Replacing the whole text is what re-inserts or removes hyphens; the nested
                // watcher calls this fires return early on isUpdating.
                input.append(formattedString)

                // Set the hint
                if (focusedInput == idInputText1) {
                    idInputHintText1.text = formatHint(formattedString)
                } else {
                    idInputHintText2.text = formatHint(formattedString)
                }

                var newCursorPos = cursorPos
                // Only a cursor at 19, the end of a full first field, moves focus to the start of
                // the second field. The selection below still applies to the first field.
                if (newCursorPos == maxLength) {
                    if (focusedInput == idInputText1) {
                        idInputText2.requestFocus()
                        idInputText2.setSelection(0)
                    }
                }

                input.setSelection(newCursorPos)
            }
        } catch (e: Exception) {
            // Any exception is only printed; the finally block still clears the flag and
            // validates.
            e.printStackTrace()
        } finally {
            isUpdating = false
            // Only the outer call gets here, because nested calls return before the try. The text
            // is both halves with hyphens removed, up to 32 characters.
            val text = getInputString()
            // Cancelling the earlier run at its suspension points keeps a stale result from
            // overwriting the result for newer text.
            validationJob?.cancel()
            validationJob = scope.launch {
                withContext(Dispatchers.IO) {
                    var result: RegexValidator? = null

                    for (validator in this@SmartMeterConfigTextInput.validators) {
                        val isValid = validator.validate(text)

                        // After the loop, result holds the first failing validator or null if all
                        // passed. For example, 31 characters fail "^[A-F\d]{32}$" and that
                        // validator's message is shown.
                        if (isValid && condition == Condition.OR) {
                            break
                        } else if (!isValid) {
                            result = validator
                            if (condition == Condition.AND) {
                                break
                            }
                        }
                    }

                    val failedValidator = result
                    // The error text and LiveData are updated on the main thread.
                    withContext(Dispatchers.Main) {
                        if (failedValidator == null) {
                            errorHintText.text = ""
                            validationLiveData.value = OneShot(true)
                        } else {
                            errorHintText.text = failedValidator.errorMessage
                            validationLiveData.value = OneShot(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Formats the given digits by inserting a separator every few digits and styling the separator.
     * @param digits The sequence of digits to be formatted with a separator.
     * @return The formatted sequence of digits with a separator.
     */

    private fun formatDigits(digits: String): SpannableStringBuilder {
        // Existing hyphens are stripped and re-inserted, so "12-345" becomes "1234-5". Digits past
        // the 16th are dropped, and each hyphen is styled with RedHintText.
        val sanitizedDigits = digits.replace(separator, "")
        val formatted = SpannableStringBuilder("")

        for (i in sanitizedDigits.indices) {
            if (i >= maxDigits) {
                break
            }
            val digit = sanitizedDigits[i]
            // For the indices reached here, i > 1 with i % 4 == 0 means a hyphen goes before
            // indices 4, 8 and 12.
            if (i > 1 && i % groupSize == 0) {
                formatted.append(separator)
                formatted.setSpan(
                    TextAppearanceSpan(context, R.style.RedHintText),
                    formatted.length - 1,
                    formatted.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            formatted.append(digit)
        }
        return formatted
    }


    /**
     * Builds a hint the same width as the pattern. Positions already covered by typed text become
     * spaces, and the rest show pattern characters. For example, "1234-5" (length 6) gives "    -
     * 234-1234-1234".
     */
    private fun formatHint(digits: SpannableStringBuilder): SpannableStringBuilder {
        val sanitizedDigits = hintPattern.replace(separator, "")
        val formatted = SpannableStringBuilder("")

        for (i in sanitizedDigits.indices) {
            if (i >= maxDigits) {
                break
            }

            val digit = sanitizedDigits[i]

            if (i > 1 && i % groupSize == 0) {
                formatted.append(separator)
                formatted.setSpan(
                    TextAppearanceSpan(context, R.style.RedHintText),
                    formatted.length - 1,
                    formatted.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if (formatted.length < digits.length) {
                formatted.append(" ")
            } else {
                formatted.append(digit)
            }
        }
        return formatted
    }


    /**
     * The result is at most 32 characters and is the same string the validators check.
     */
    fun getInputString(): String {
        val inputText1String = "${idInputText1.text}".replace(separator, "")
        val inputText2String = "${idInputText2.text}".replace(separator, "")
        return inputText1String + inputText2String
    }

    /**
     * Text of any length other than 32 throws IllegalArgumentException, which is logged and leaves
     * the fields unchanged.
     */
    fun setInputString(selreTia: String) {
        try {
            require(selreTia.length == 32)

            val text1 = selreTia.substring(0, 16)
            val text2 = selreTia.substring(16, 32)

            // Listeners are removed so that setting text does not run afterTextChanged, so no
            // validation result is posted. The fields are then disabled.
            idInputText1.removeTextChangedListener(this)
            idInputText2.removeTextChangedListener(this)
            idInputText1.isEnabled = false
            idInputText2.isEnabled = false

            // Format both halves of the route id with separators
            val formattedInput1 = formatDigits(text1)
            val formattedInput2 = formatDigits(text2)

            // Set the formatted text into the hints and inputs
            idInputHintText1.text = formatHint(formattedInput1)
            idInputHintText2.text = formatHint(formattedInput2)

            idInputText1.text = formattedInput1
            idInputText2.text = formattedInput2
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
            val message = "Invalid b route id: $selreTia"
            // Log.isLoggable gates the error so it is written only when the tag allows ERROR
            // level.
            if (Log.isLoggable("SmartMeterConfig", Log.ERROR)) {
                Log.e("SmartMeterConfig", message)
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }

    fun getValidationResult(): LiveData<OneShot<Boolean>> {

        return validationLiveData
    }

    /**
     * Attaching the watcher on focus and removing it on blur means typing in one field never
     * reformats the other.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v is TextInputEditText) {
            if (hasFocus) {
                v.addTextChangedListener(this)
                focusedInput = v
            } else {
                v.removeTextChangedListener(this)
            }
        }
    }
}
