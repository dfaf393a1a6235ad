/*
 * Handles two callbacks for NetworkPriorityFragment, chosen by kind: starting a drag and reacting
 * to the priority-update request state.
 */
package dalretia.networkpriority

import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesettings.network.priority.NetworkPriorityFragment

class NetworkPriorityMenuAction(val fragment: NetworkPriorityFragment, val kind: Int): Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // Kind 0 receives the touched row's holder. Drags start only through this call,
                // because long-press dragging is turned off in PriorityDragCallback.
                val holder = p1 as NetworkInterfaceViewHolder
                fragment.itemTouchHelper.startDrag(holder)
            }
            else -> {
                val action = p1 as OneShot<*>
                val resource = action.take() as Resource<*>?
                when (resource?.status) {
                    // The loading dialog uses a 60,000 ms timeout and has no timeout callback
                    // here.
                    Status.LOADING -> fragment.showLoadingDialog(0, timeout = 1000L * 60)
                    // Success and error queue NetworkPriorityDialogAction kinds 0 and 1. A null
                    // resource or another status is ignored.
                    Status.SUCCESS -> fragment.enqueueDialog(NetworkPriorityDialogAction(fragment, 0))
                    Status.ERROR -> fragment.enqueueDialog(NetworkPriorityDialogAction(fragment, 1))
                    else -> { }
                }
            }
        }
        return Unit
    }
}
