package base

import android.view.View
import androidx.core.view.isVisible
import app.customtabs.OneShot
import app.customtabs.Resource
import app.util.ContextUtils
import contact.ContactWebSite
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.main.account.entry.AccountEntryFragment
import kotlinx.coroutines.flow.FlowCollector
import support.info.ContactMailInfo

/**
 * Collector of the account menu's flows; mode 0 takes the contact-us result (loading dialog, then
 * the contact page or mail, or the error dialog), mode 1 the list of menu entry ids to show.
 */
class InputConfig(
    private val fragment: AccountEntryFragment,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A consumed event shows nothing.
                val resource = (value as OneShot<Resource<*>>).take() ?: return
                when (resource.status) {
                    Status.LOADING -> fragment.showLoadingDialog(0)
                    Status.SUCCESS -> fragment.dismissDialog {
                        when (val data = resource.data) {
                            is ContactWebSite -> ContextUtils.openUrl(fragment.requireContext(), data.link)
                            // The mail goes to the contact address with the account and device
                            // details in its body.
                            is ContactMailInfo -> ContextUtils.openUrl(
                                fragment.requireContext(),
                                "mailto:${data.contactAddress}?body=" + android.net.Uri.encode(
                                    "${data.accountEmail}\n${data.osVersion}\n${data.model}\n${data.pid.joinToString()}"
                                )
                            )
                        }
                    }
                    Status.ERROR -> fragment.dismissDialog {
                        fragment.showDialog(fragment.requireContext().createGeneralErrorConfig(resource.errorCode))
                    }
                    else -> {}
                }
            }
            else -> {
                // Each entry whose id is in the list is shown; the view lookup is null-safe since
                // the layout need not hold every entry.
                val ids = value as List<Int>
                ids.forEach { fragment.view?.findViewById<View>(it)?.isVisible = true }
            }
        }
    }
}
