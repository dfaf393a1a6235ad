/*
 * Handles each Resource a flow emits for a GatewayDealerFragment, picking a queued dialog action
 * or the loading dialog from the resource's Status. It returns Unit at once and never suspends.
 */
package gateway.dealer;

import app.customtabs.Resource;

import app.aircon.nav.FragmentAction;

import androidx.room.DispatchingFunction;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.dalretia.ui.devicesetup.dealer.GatewayDealerFragment;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class DealerStatusCollector implements FlowCollector{

    public final GatewayDealerFragment fragment;

    public DealerStatusCollector(GatewayDealerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Resource resource = (Resource) value;
        Status status = resource.getStatus();
        // Branches on Status ordinals: 1 queues a FragmentAction built from the resource, 0 queues
        // a DispatchingFunction with 29, 2 shows the loading dialog, 3 does nothing, and anything
        // else throws NoWhenBranchMatchedException; reordering Status constants changes which
        // branch runs.
        switch (status.ordinal()) {
            case 1:
                this.fragment.enqueueDialog(new FragmentAction(resource, this.fragment));
                break;
            case 0:
                fragment.enqueueDialog(new DispatchingFunction(fragment, 29));
                break;
            case 2:
                this.fragment.showLoadingDialog(0, false, null, null, null, null);
                break;
            case 3:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return Unit.INSTANCE;
    }
}
