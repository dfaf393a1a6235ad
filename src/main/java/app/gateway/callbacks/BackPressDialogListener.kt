/*
 * Three-argument callback that ignores its arguments, triggers back navigation on the fragment's
 * activity if it has one, and returns Unit.
 */
package app.gateway.callbacks

import io.mirilin.dalretia.ui.main.service.detail.ServicePermissionFragment

class BackPressDialogListener(
        private val fragment: ServicePermissionFragment,
        private val branch: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        fragment.activity?.let {
            it.onBackPressed()
        }
        return Unit
    }

}
