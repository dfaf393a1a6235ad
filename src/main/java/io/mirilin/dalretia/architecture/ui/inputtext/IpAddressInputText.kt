/*
 * Builds an IPv4 entry from four numeric fields plus a title and an error line. setupViews gives
 * each field its index and the shared editor, text and key listeners, and reads both strings from
 * XML attributes. The validate extension checks the joined text, sets the error state and sends
 * the address or null to onIpAddressChanged.
 */
package io.mirilin.dalretia.architecture.ui.inputtext

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.hilt.component.AttrIds
import app.ipinput.IpAddressEditorActionListener
import app.ipinput.IpOctetKeyListener
import app.ipinput.IpOctetTextWatcher
import io.mirilin.dalretia.databinding.IpAddressInputTextBinding
import java.util.regex.Pattern

class IpAddressInputText(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private var _binding: IpAddressInputTextBinding? =
        IpAddressInputTextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Throws once onDetachedFromWindow has cleared _binding, so setHasError must not run on a
     * detached view.
     */
    private val binding: IpAddressInputTextBinding get() = _binding!!

    lateinit var octets: List<EditText>

    var onIpAddressChanged: Function1<Any?, Any?>? = null

    private var hasError = false
    private fun setHasError(value: Boolean) {
        hasError = value
        binding.inputContainer.isActivated = hasError
        // INVISIBLE rather than GONE keeps the error line's space while it is hidden.
        binding.errorText.visibility = if (hasError) View.VISIBLE else View.INVISIBLE
    }

    var nextInputView: IpAddressInputText? = null

    init {
        setupViews(attrs)
    }

    private fun setupViews(attrs: AttributeSet?) {
        octets = listOf(binding.octet1, binding.octet2, binding.octet3, binding.octet4)
        octets.forEachIndexed { index, octet ->
            octet.filters = arrayOf(InputFilter.LengthFilter(3))
            octet.inputType = InputType.TYPE_CLASS_NUMBER
            // Only the fourth field gets IME_ACTION_NEXT, and the first three get IME_ACTION_NONE.
            octet.imeOptions = if (index == octets.lastIndex) {
                EditorInfo.IME_ACTION_NEXT
            } else {
                EditorInfo.IME_ACTION_NONE
            }
            octet.setOnEditorActionListener(IpAddressEditorActionListener(this))
            octet.addTextChangedListener(IpOctetTextWatcher(index, octet, this))
            octet.setOnKeyListener(IpOctetKeyListener(index, octet, this))
        }

        context.obtainStyledAttributes(attrs, AttrIds.paddingAttrs).apply {
            // Index 1 of AttrIds.paddingAttrs holds the title and index 0 holds the error text; a
            // resource id is resolved, and otherwise the raw string is used.
            binding.titleText.text =
                getResourceId(1, -1).let { if (it < 0) getString(1) else context.getString(it) }
            binding.errorText.text =
                getResourceId(0, -1).let { if (it < 0) getString(0) else context.getString(it) }
            recycle()
        }
    }

    val ipAddress: String?
        get() = if (octets.all { it.text.toString().let { octet -> octet.isNotEmpty() && octet.toIntOrNull() in 0..255 } }) {
            octets.joinToString(".") { it.text.toString() }
        } else null

    fun setIpAddress(ipAddress: String?) {
        // Null clears all four fields; a string that does not split into exactly four parts, such
        // as 1.2.3, leaves the fields unchanged.
        if (ipAddress == null) {
            octets.forEach { it.text.clear() }
        } else {
            val ip = ipAddress.split(".")
            if (ip.size == 4) {
                ip.forEachIndexed { index, octet ->
                    octets[index].setText(octet)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        _binding = null
    }

    companion object {
        const val EMPTY_INDEX = 0

        /**
         * Rejects leading zeros such as 01, and values over 255 such as 256, which neither
         * 2[0-4]?\d? nor 25[0-5]? can match whole.
         */
        private const val IPV4_VALIDATOR_PATTERN =
            "^((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"

        /**
         * Updates the error state and reports the address, or null while it is incomplete or malformed.
         */
        fun IpAddressInputText.validate() {
            val empty = octets.any { it.text.isEmpty() }
            val noneFill = octets.all { it.text.isNullOrEmpty() }
            val ip = octets.joinToString(".") { it.text.toString() }
            val isValidFormat = Pattern.matches(IPV4_VALIDATOR_PATTERN, ip)
            // The error shows only if some field has text and the joined text fails the pattern:
            // 192, 168, blank, blank gives 192.168.. and an error, while all blank gives none.
            setHasError(noneFill.not() && isValidFormat.not())
            // Reports the getter's value only for a complete address that matches the pattern, and
            // null otherwise.
            if (empty.not() && isValidFormat) {
                onIpAddressChanged?.invoke(ipAddress)
            } else {
                onIpAddressChanged?.invoke(null)
            }
        }
    }
}
