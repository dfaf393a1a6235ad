package app.aircon.nav

import app.customtabs.Resource
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.AirConListFragment

/**
 * Queued after a failed setting save: shows the general error for the result's code. kind only
 * tells the call sites apart.
 */
internal class AddressItem(
    private val fragment: AirConListFragment,
    private val resource: Resource<*>?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        fragment.showGeneralError(resource?.errorCode ?: -1)
    }
}
