/*
 * Acts as a dialog callback for the service detail fragment, typed as a three-argument function.
 * Modes 0 and 1 call onBackPressed on the host activity when attached. Other modes unsubscribe
 * serviceUuid and observe the result with ServiceDetailObserver mode 1.
 */
package app.gateway.callbacks

import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.main.service.detail.ServiceDetailFragment

class ServiceDetailDialogAction(
        private val fragment: ServiceDetailFragment,
        private val mode: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(type: Any?, action: Any?, interceptCode: Any?) {
        when (mode) {
            0, 1 -> {
                (type as Int)
                (action as DialogActionType)
                (interceptCode as String?)
                fragment.activity?.onBackPressed()
            }
            else -> {
                (type as Int)
                (action as DialogActionType)
                (interceptCode as String?)
                fragment.viewModel.unsubscribe(fragment.serviceUuid)
                        .observe(fragment.viewLifecycleOwner, ServiceDetailObserver(fragment, 1)::invoke)
            }
        }
    }
}
