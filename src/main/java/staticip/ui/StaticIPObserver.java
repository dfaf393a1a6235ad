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
import io.mirilin.dalretia.ui.devicesettings.ethernet.staticip.StaticIPViewModel;
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice;

/**
 * One callback class serves several fragment observers. caseIndex picks which one: 0 is the save
 * result, 1 to 5 are the five address fields, and any other value is the gateway info.
 */
public final class StaticIPObserver implements Function1 {
    public final StaticIPFragment fragment;
    public final int caseIndex;

    public StaticIPObserver(StaticIPFragment fragment, int i) {
        this.caseIndex = i;
        this.fragment = fragment;

    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0:
                OneShot oneShot = (OneShot) obj;
                // take() is called on the one-shot wrapper, so the result is not handled again
                // when the observer fires for the same value.
                Resource toShow = (Resource) oneShot.take();
                Status status = toShow != null ? toShow.getStatus() : null;
                StaticIPFragment staticIPFragment = fragment;
                // A null resource or null status does nothing.
                if (status != null) {
                    switch (status) {
                        case SUCCESS:
                            staticIPFragment.enqueueDialog(new StaticIpAction(staticIPFragment, 0));
                            break;
                        case LOADING:
                            // The last argument is the Kotlin default mask, so the parameters
                            // passed as 0, false or null take their declared defaults.
                            staticIPFragment.showLoadingDialog(0, false, null, null, null, null);
                            break;
                        case ERROR:
                            // On error, the resource goes to a dialog action with index 3 so it
                            // can be shown to the user.
                            staticIPFragment.enqueueDialog(new FragmentAction(staticIPFragment, toShow, 3));
                            break;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                String str= (String) obj;
                StaticIPViewModel viewModel = this.fragment.getViewModel();
                // Null and empty input both clear the field.
                viewModel.ipAddress.setValue(str == null || str.length() == 0 ? null : str);
                return Unit.INSTANCE;
            case 2:
                String str2= (String) obj;
                StaticIPViewModel viewModel2 = this.fragment.getViewModel();
                // Same rule as the IP field: null and empty both clear the value.
                viewModel2.subNetMask.setValue(str2 == null || str2.length() == 0 ? null : str2);
                return Unit.INSTANCE;
            case 3:
                String str3= (String) obj;
                StaticIPViewModel viewModel3 = this.fragment.getViewModel();
                viewModel3.gateWay.setValue(str3 == null || str3.length() == 0 ? null : str3);
                return Unit.INSTANCE;
            case 4:
                String str4= (String) obj;
                StaticIPViewModel viewModel4 = this.fragment.getViewModel();
                viewModel4.pDNSServer.setValue(str4 == null || str4.length() == 0 ? null : str4);
                return Unit.INSTANCE;
            case 5:
                String str5= (String) obj;
                StaticIPViewModel viewModel5 = this.fragment.getViewModel();
                viewModel5.sDNSServer.setValue(str5 == null || str5.length() == 0 ? null : str5);
                return Unit.INSTANCE;
            // Any index outside 0 to 5 must deliver a Resource. Its status must not be null, or
            // the switch throws.
            default:
                Resource resource= (Resource) obj;
                switch (resource.getStatus()) {
                    case SUCCESS:
                        GatewayInfo gatewayInfo = (GatewayInfo) resource.getData();
                        // pendingFlag is true only when the gateway reports ONLINE. Missing
                        // gateway data counts as not online.
                        this.fragment.pendingFlag = (gatewayInfo != null ? gatewayInfo.getOnlineStatus() : null) == NDDevice.OnlineStatus.ONLINE;
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
