/*
 * Shows the result dialog after a network-priority update, chosen by kind.
 */
package dalretia.networkpriority

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.devicesettings.network.priority.NetworkPriorityFragment

class NetworkPriorityDialogAction(val fragment: NetworkPriorityFragment, val kind: Int): Function0<Any?> {
    override operator fun invoke() {
        when (kind) {
            // Kind 0 is success: a completion title, an empty message and a single OK button.
            0 -> {
                fragment.showMessageDialog(
                    -1,
                    title= fragment.getString(R.string.s05_080_complete),
                    message = "",
                    mainAction = StyledDialogParams(fragment.getString(R.string.x01_001_ok), null)
                )
            }
            else -> {
                fragment.showMessageDialog(
                    -1,
                    title= fragment.getString(R.string.s05_079_failed),
                    message = fragment.getString(R.string.s05_081_failed_prompt),
                    mainAction = StyledDialogParams(fragment.getString(R.string.x01_001_ok), null)
                )
            }

        }
    }

}
