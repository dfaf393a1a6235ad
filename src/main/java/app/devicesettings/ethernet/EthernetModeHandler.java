/*
 * One callback class whose behavior is chosen by the index given at construction. Index 0 takes a
 * OneShot holding a Resource and drives the fragment's dialogs from its Status. Any other index
 * takes a plain Resource and, on SUCCESS, sets the unsaved-changes flag from the gateway's online
 * status. Every call returns Unit.INSTANCE.
 */
package app.devicesettings.ethernet;

import app.aircon.nav.FragmentAction;
import kotlin.jvm.functions.Function1;
import app.customtabs.OneShot;
import app.customtabs.Resource;

import kotlin.Unit;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.dalretia.storage.db.data.GatewayInfo;
import io.mirilin.dalretia.ui.devicesettings.ethernet.EthernetModeFragment;
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice;

public final class EthernetModeHandler implements Function1 {
    /**
     * Index 0 means the argument is a OneShot; any other value means it is a Resource.
     */
    public final int index;
    public final EthernetModeFragment fragment;

    @Override
    public final Object invoke(Object value) {
        switch (this.index) {
            case 0:
                Status status = null;
                // take() may yield null, and then no status is read and nothing is shown.
                Resource resource = (Resource) ((OneShot) value).take();
                if (resource != null) {
                    status = resource.getStatus();
                }
                if (status != null) {
                    // The DhcpModeSwitchMap table turns the ordinal into a case number: LOADING
                    // (2) shows the loading dialog, SUCCESS (1) queues an
                    // EthernetModeActionSupplier with 8, and ERROR (3) queues a FragmentAction
                    // carrying the resource. An ordinal mapped to 0 does nothing.
                    switch (DhcpModeSwitchMap.$SwitchMap$io$mirilin$dalretia$architecture$util$Status[status.ordinal()]) {
                        case 2:
                            this.fragment.showLoadingDialog(0, false, null, null, null, null);
                            break;
                        case 1:
                            this.fragment.enqueueDialog(new EthernetModeActionSupplier(this.fragment, 8));
                            break;
                        case 3:
                            this.fragment.enqueueDialog(new FragmentAction(this.fragment, resource, 2));
                            break;
                    }
                }
                return Unit.INSTANCE;
            default:
                Resource resource2 = (Resource) value;
                switch (resource2.getStatus()) {
                    case SUCCESS:
                        GatewayInfo gatewayInfo = (GatewayInfo) resource2.getData();
                        // The result is true only if the data is non-null and its status equals
                        // ONLINE; null data gives false. Statuses other than SUCCESS leave the
                        // flag unchanged.
                        this.fragment.setHasUnsavedChanges((gatewayInfo != null ? gatewayInfo.getOnlineStatus() : null) == NDDevice.OnlineStatus.ONLINE);
                        break;
                }
                return Unit.INSTANCE;
        }
    }

    public EthernetModeHandler(EthernetModeFragment ethernetModeFragment, int index) {
        this.index = index;
        this.fragment = ethernetModeFragment;
    }
}
