/*
 * Kotlin Function1 callback whose caseIndex picks what the incoming value means for
 * StaticIPFragment. Case 0 unwraps a one-shot Resource and shows a loading dialog or queues a
 * success or error dialog; cases 1 to 5 copy text into the view model's IP address, subnet mask,
 * gateway and two DNS fields; and any other index updates the fragment's pendingFlag from a
 * GatewayInfo result. Each branch returns Unit.INSTANCE.
 */
package staticip.ui;

import kotlin.jvm.functions.Function1;
import app.customtabs.OneShot;
import app.customtabs.Resource;
import app.aircon.nav.FragmentAction;
import kotlin.Unit;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.dalretia.storage.db.data.GatewayInfo;
import io.mirilin.dalretia.ui.devicesettings.ethernet.staticip.StaticIPFragment;
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice;

public final class StaticIPObserver implements Function1 {
    public final StaticIPFragment fragment;
    public final int caseIndex;

    public StaticIPObserver(StaticIPFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;

    }

    @Override
    public final Object invoke(Object value) {
        switch (caseIndex) {
            case 0:
                OneShot oneShot = (OneShot) value;
                // A null resource or status skips all dialogs, and any status besides the three
                // handled below also does nothing.
                Resource toShow = (Resource) oneShot.take();
                Status status = toShow != null ? toShow.getStatus() : null;
                StaticIPFragment staticIPFragment = fragment;
                if (status != null) {
                    switch (status) {
                        case SUCCESS:
                            // SUCCESS passes a StaticIpAction with index 0 to enqueueDialog rather
                            // than showing a dialog directly.
                            staticIPFragment.enqueueDialog(new StaticIpAction(staticIPFragment, 0));
                            break;
                        case LOADING:
                            staticIPFragment.showLoadingDialog(0, false, null, null, null, null);
                            break;
                        case ERROR:
                            // The error dialog is built by FragmentAction with index 3 and
                            // receives the whole resource.
                            staticIPFragment.enqueueDialog(new FragmentAction(staticIPFragment, toShow, 3));
                            break;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                String ipAddress= (String) value;
                // Null and empty input both clear the field.
                this.fragment.getViewModel().ipAddress.setValue(ipAddress == null || ipAddress.length() == 0 ? null : ipAddress);
                return Unit.INSTANCE;
            // Cases 2 to 5 each feed a different view model field but share the empty-to-null
            // handling of case 1.
            case 2:
                String subnetMask= (String) value;
                this.fragment.getViewModel().subNetMask.setValue(subnetMask == null || subnetMask.length() == 0 ? null : subnetMask);
                return Unit.INSTANCE;
            case 3:
                String gateway= (String) value;
                this.fragment.getViewModel().gateWay.setValue(gateway == null || gateway.length() == 0 ? null : gateway);
                return Unit.INSTANCE;
            case 4:
                String primaryDns= (String) value;
                this.fragment.getViewModel().pDNSServer.setValue(primaryDns == null || primaryDns.length() == 0 ? null : primaryDns);
                return Unit.INSTANCE;
            case 5:
                String secondaryDns= (String) value;
                this.fragment.getViewModel().sDNSServer.setValue(secondaryDns == null || secondaryDns.length() == 0 ? null : secondaryDns);
                return Unit.INSTANCE;
            // Any index other than 0 to 5 ends up here and expects a Resource.
            default:
                Resource resource= (Resource) value;
                switch (resource.getStatus()) {
                    case SUCCESS:
                        GatewayInfo gatewayInfo = (GatewayInfo) resource.getData();
                        // Null data compares null with ONLINE and gives false; any status other
                        // than SUCCESS leaves pendingFlag as it was.
                        this.fragment.pendingFlag = (gatewayInfo != null ? gatewayInfo.getOnlineStatus() : null) == NDDevice.OnlineStatus.ONLINE;
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
