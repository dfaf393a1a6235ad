package app.dialog

import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment

/**
 * Runs when a queued bottom sheet request of the fragment is closed. Kind 2 drops the fragment's
 * bottom sheet binder; other kinds do nothing.
 */
class DismissCallback(val fragment: BottomSheetDialogFragment, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            2 -> fragment.listener = null
        }
        return Unit
    }
}
