package app.aircon.nav

import app.customtabs.Resource
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig

/**
 * Queued dialog action that shows the general error dialog for a failed resource on the fragment
 * that asked for it (kind 0 dealer, 1 SelreTia, 2 Ethernet mode, 3 static IP). Nothing is shown
 * once the fragment has lost its context.
 */
class FragmentAction(val fragment: NDBaseFragment, val resource: Resource<*>, val kind: Int) : () -> Unit {

    constructor(resource: Resource<*>, fragment: NDBaseFragment) : this(fragment, resource, 0)

    override fun invoke() {
        val context = fragment.context ?: return
        fragment.showDialog(context.createGeneralErrorConfig(resource.errorCode))
    }
}
