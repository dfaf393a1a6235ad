package app.aircon.nav

import app.customtabs.Resource
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment

/**
 * Queued dialog step of a screen's request result, chosen by [kind]: kinds 0 to 3 (gateway dealer,
 * SelreTia, Ethernet mode, static IP) show the general error dialog for the failed [resource];
 * kind 6 moves the device-name screen on to its next step.
 */
class FragmentAction(
    private val fragment: NDBaseFragment,
    private val resource: Resource<*>?,
    private val kind: Int,
) : Function0<Any?> {

    constructor(resource: Resource<*>, fragment: NDBaseFragment) : this(fragment, resource, 0)

    constructor(fragment: NDBaseFragment, kind: Int) : this(fragment, null, kind)

    override fun invoke(): Any {
        when (kind) {
            6 -> (fragment as DeviceSetupNameFragment).nextStep()
            else -> resource?.let {
                fragment.showDialog(fragment.requireContext().createGeneralErrorConfig(it.errorCode))
            }
        }
        return Unit
    }
}
