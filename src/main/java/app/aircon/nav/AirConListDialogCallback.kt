package app.aircon.nav

import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.AirConListFragment
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR

internal class AirConListDialogCallback(
    private val fragment: AirConListFragment,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1, p2 and p3 are ignored; classId alone decides between retrying the setting save and
     * showing the socket timeout error.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (classId) {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed, not
        // the fragment.
        0 -> fragment.viewModel.setSetting().observe(fragment.viewLifecycleOwner,
                fragment.retryAction)
        else -> {
            fragment.showGeneralError(EXCEPTION_SOCKET_TIMEOUT_ERROR)
        }
    }
}
