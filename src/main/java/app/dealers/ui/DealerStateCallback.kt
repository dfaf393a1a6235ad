package app.dealers.ui

import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.main.account.dealers.DealerListFragment

/**
 * Queued dialog step of the dealer list once its load ends: mode 0 ([SuccessState]) closes the
 * loading dialog, mode 1 ([ErrorState]) closes it and shows the general error for the state's code.
 */
class DealerStateCallback(
    val fragment: DealerListFragment,
    val state: DealerSettingState,
    val mode: Int,
) : Function0<Any?> {

    override fun invoke(): Any {
        fragment.dismissDialog()
        if (mode == 1) {
            val code = (state as ErrorState).code
            fragment.showDialog(fragment.requireContext().createGeneralErrorConfig(code))
        }
        return Unit
    }
}
