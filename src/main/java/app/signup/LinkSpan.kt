/*
 * Makes a clickable text span for the sign-up fragment. When tapped, it picks a link page from
 * linkType, logs an event on that page and opens the page's URL in the fragment's context. It then
 * invalidates the fragment's value view so the text is redrawn.
 */
package app.signup

import android.text.style.ClickableSpan
import android.view.View
import app.util.ContextUtils
import io.mirilin.dalretia.ui.signin.signup.SignUpFragment
import io.mirilin.dalretia.url.LinkPageURL

class LinkSpan(
    private val fragment: SignUpFragment,
    private val linkType: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // 0 links to the privacy policy, any other value to the terms of service
        val url = when (linkType) {
            0 -> LinkPageURL.PRIVACY_POLICY
            else -> LinkPageURL.TERMS_OF_SERVICE
        }
        with(url) {
            logFAQEvent()
            with(fragment) {
                ContextUtils.openUrl(requireContext(), URL)
                binding.valueView.invalidate()
            }
        }
    }
}
