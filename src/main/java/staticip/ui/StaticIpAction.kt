package staticip.ui

import io.mirilin.dalretia.ui.devicesettings.ethernet.staticip.StaticIPFragment

/**
 * Kind 0 runs after a successful save and leaves the screen; kind 1 saves the form.
 */
class StaticIpAction(val fragment: StaticIPFragment, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> fragment.dismissDialog { fragment.navigateUp() }
            else -> fragment.save()
        }
    }
}
