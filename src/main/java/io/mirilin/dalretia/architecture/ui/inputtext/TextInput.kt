/*
 * A Material text field that puts a title label above its own edit text, reads its settings from
 * XML attributes, and checks the typed text against a list of InputVerifier rules. Each text
 * change calls afterTextChanged, cancels the running validation job and starts a new one. That job
 * reduces the rules to one failing rule, or to null, under the chosen Condition. The outcome is
 * pushed to validationState, shown as the layout's error text, and used to enable or disable the
 * buttons in submitButtons. The required flag must be set before title, because the title setter
 * reads it to decide whether to add the red asterisk.
 */
package io.mirilin.dalretia.architecture.ui.inputtext

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.textfield.TextInputLayout
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.validation.Verifiable.Companion.Condition
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import app.hilt.component.AttrIds
import app.util2.TextInputUtils
import util.DimensionUtils
import app.validation.InputVerifier
import app.ipinput.CallbackTextWatcher
import com.google.android.material.textfield.TextInputEditText

class TextInput(context: Context, attributeSet: AttributeSet) : TextInputLayout(context, attributeSet, 0) {

    val titleTextView: TextView
    val editText: TextInputEditText

    /**
     * Called with the new text on every edit, before validation restarts; validate() does not call
     * it.
     */
    var afterTextChanged: ((String) -> Unit)? = null

    /**
     * Replaced as a whole by setRules; an empty list makes every input valid.
     */
    private val rules: MutableList<InputVerifier> = mutableListOf()

    private var condition = Condition.AND

    /**
     * Holds no value until the first validation finishes; true means valid.
     */
    private val mutableValidationState: MutableLiveData<Boolean> = MutableLiveData()
    val validationState: LiveData<Boolean> = mutableValidationState

    /**
     * Stays a MainScope only in the layout editor preview; at runtime init replaces it with a
     * Main-dispatcher scope.
     */
    private var validationScope: CoroutineScope = MainScope()
    private var validationJob: Job? = null
    var required: Boolean = false
    /**
     * Each button here is enabled after a passing validation and disabled after a failing one;
     * adding a button does not trigger validation.
     */
    val submitButtons: MutableList<Button> = mutableListOf()

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Static form of setRules with the default AND condition, as callers that pass the input
         * first use it; a null list (an argument nobody gave) sets no rules.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun setRules(textInput: TextInput, rules: List<*>?) {
            textInput.setRules(rules.orEmpty() as List<InputVerifier>)
        }
    }

    init {
        titleTextView = TextView(context).apply {
            setTextAppearance(R.style.TextAppearance_AppTheme_TextView)
            setPadding(DimensionUtils.dpToPx(3), 0, DimensionUtils.dpToPx(3), 0)
            visibility = View.GONE
        }
        addView(
            titleTextView,
            /* index = */ 0,
            /* params = */ LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )

        editText = TextInputEditText(context)

        addView(
            editText,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )

        // Attribute indices 0 to 5 follow the order of AttrIds.lineAttrs; required is read before
        // title is assigned, because the title setter depends on it.
        context.obtainStyledAttributes(attributeSet, AttrIds.lineAttrs).apply {
            required = getBoolean(3, false)
            editText.imeOptions = getInt(0, EditorInfo.IME_NULL)
            editText.setSelectAllOnFocus(getBoolean(4, false))
            editText.inputType = getInt(1, InputType.TYPE_CLASS_TEXT)
            isHintEnabled = getBoolean(2, true)
            val resId = getResourceId(5, -1)
            // A resource id of -1 means the attribute holds literal text or is absent, so it is
            // read as a string; otherwise the string resource is resolved.
            title = if (resId < 0) getString(5) else context.getString(resId)
            recycle()
        }
        isErrorEnabled = true

        errorIconDrawable = null

        // Override the default text cursor drawable
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Before API 29 there is no public cursor drawable setter, so the private TextView
            // field is written through reflection.
            TextView::class.java.getDeclaredField("mCursorDrawableRes").apply {
                isAccessible = true
                set(editText, R.drawable.ic_baseline_cursor_blue_24)
            }
        } else {
            editText.textCursorDrawable = null
        }

        editText.setTextAppearance(R.style.TextAppearance_AppTheme_EditText)
        setErrorTextAppearance(R.style.TextAppearance_AppTheme_ErrorHintText)

        // In the layout editor preview no watcher is attached, so typing there never triggers
        // validation.
        if (isInEditMode.not()) {
            validationScope = CoroutineScope(Dispatchers.Main)
            editText.addTextChangedListener(CallbackTextWatcher { text: String ->
                afterTextChanged?.invoke(text)

                // Restart validation for every text change
                runBlocking {
                    // Cancelling the previous job drops a result that has not yet been applied, so
                    // the error text and buttons follow the latest text.
                    validationJob?.cancel()
                    validationJob = launchValidationScope(text)
                }
            })
        }
    }

    /**
     * Clears the old rules first, so repeated calls do not accumulate; it does not rerun
     * validation, so the current error stays until the next edit or validate().
     */
    fun setRules(rules: List<InputVerifier>, condition: Condition = Condition.AND) {
        this.rules.clear()
        this.condition = condition
        rules.let(this.rules::addAll)
    }

    fun validate() {
        val value = TextInputUtils.getInputText(this)

        // The returned job is not stored, so a later text change will not cancel it.
        launchValidationScope(value)
    }

    private fun launchValidationScope(value: String): Job = validationScope.launch {
        // Resolves to the failing rule, or null when the input is valid
        val result = suspendCancellableCoroutine<InputVerifier?> { continuation ->
            var failedRule: InputVerifier? = null
            // Example: with rules [A fails, B passes], AND stops at A and returns A, while OR
            // clears the result at B and returns null; with [A fails, B fails], OR returns the
            // last rule, B; with no rules the result is null and the input counts as valid.
            for (rule in rules) {
                failedRule = rule
                if (!failedRule.validate(value)) {
                    // Under AND the first failing rule ends the loop; a passing rule resets
                    // failedRule and the loop moves on.
                    if (condition == Condition.AND) {
                        break
                    }
                } else {
                    failedRule = null
                    // Under OR one passing rule is enough; a failing rule stays in failedRule
                    // until a later rule passes.
                    if (condition == Condition.OR) {
                        break
                    }
                }
            }
            continuation.resume(failedRule)
        }

        // This runs on the Main dispatcher, so the LiveData value can be set directly.
        if (result == null) {
            mutableValidationState.value = true
            error = null
            submitButtons.forEach {
                it.isEnabled = true
            }
        } else {
            mutableValidationState.value = false
            error = result.getErrorMessage()
            submitButtons.forEach {
                it.isEnabled = false
            }
        }
    }

    var hint: String?
        get() = editText.hint?.toString()
        set(value) { editText.hint = value }

    /**
     * The getter returns the displayed text, so it includes the asterisk when required is set.
     */
    var title: String?
        get() = titleTextView.text.toString()
        set(value) {
            // When required is set, the value "Name" becomes "Name*" with the red span covering
            // index 4 to 5, which is only the asterisk; an empty value gives an empty string.
            titleTextView.text = if (required) SpannableString(if (value.isNullOrEmpty()) "" else "$value*").apply {
                if (!value.isNullOrEmpty()) {
                    setSpan(ForegroundColorSpan(Color.RED), value.length, value.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                value
            }
            // The floating hint and the title are shown in turn: a non-empty title disables the
            // hint label, and an empty one hides the title view.
            val visibilitySwitch = if (value.isNullOrEmpty()) {
                isHintEnabled = true
                View.GONE
            } else {
                isHintEnabled = false
                View.VISIBLE
            }
            titleTextView.visibility = visibilitySwitch
        }
}
