/*
 * A clickable text span that, when tapped, opens its stored text as a URL with the fragment's
 * context; a null text makes taps do nothing.
 */
package app.gateway.callbacks

import android.text.style.ClickableSpan
import android.view.View
import app.util.openUrl
import io.mirilin.dalretia.ui.main.service.detail.ServicePermissionFragment

class ServiceLinkSpan(private val text: String?, private val fragment: ServicePermissionFragment): ClickableSpan() {

    override fun onClick(widget: View) {
        text?.also {
            fragment.requireContext().openUrl(it)
        }
    }

}
