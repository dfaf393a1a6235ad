package app.bratelin

import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelListFragment

/**
 * Dialog result callback of PwdChannelListFragment; whatever action was taken, the
 * channel list is redrawn.
 */
class PwdChannelListChangeListener(
    val fragment: PwdChannelListFragment,
    val listenerKind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Both kinds act the same and ignore the arguments.
     */
    public override fun invoke(slot: Any?, type: Any?, mark: Any?) {
        when (listenerKind) {
            0 -> {
                // Nothing is redrawn while the adapter is null.
                fragment.adapter?.notifyDataSetChanged()
            }
            else -> {
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
