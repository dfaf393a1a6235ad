/*
 * Tapping this text span asks the verify fragment's view model to resend the confirmation code,
 * feeding the result to the fragment's resend listener.
 */
package io.mirilin.dalretia.ui.signin.signup

import android.text.style.ClickableSpan
import android.view.View

class ResendConfirmCodeSpan(val fragment: SignUpVerifyFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val viewModelValue = fragment.viewModel
        viewModelValue.resendConfirmCode()
            .observe(fragment.viewLifecycleOwner, fragment.resendClickListener)
    }
}
