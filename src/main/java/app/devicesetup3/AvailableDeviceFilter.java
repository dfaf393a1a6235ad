package app.devicesetup3;

import io.mirilin.dalretia.ui.devicesetup.general.AppAttrViewModel;
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppAttributes;
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice;

import java.util.List;

/**
 * Predicate over DeviceItem chosen by kind: 0 keeps available gateway devices, 1 keeps available
 * devices in neither list, other values keep available meter devices.
 */
public final class AvailableDeviceFilter implements kotlin.jvm.functions.Function1<Object, Boolean> {
    public final AppAttrViewModel viewModel;
    public final AppAttributes attributes;
    public final int kind;

    public AvailableDeviceFilter(AppAttrViewModel appAttrViewModel, AppAttributes appAttributes, int i) {
        this.kind = i;
        this.viewModel = appAttrViewModel;
        this.attributes = appAttributes;
    }

    @Override
    public final Boolean invoke(Object obj) {
        int i = this.kind;
        boolean z = true;
        boolean z2 = false;
        DeviceItem deviceItem = (DeviceItem) obj;
        AppAttributes appAttributes = this.attributes;
        AppAttrViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                boolean contains = viewModel.getGatewayDevices().contains(deviceItem.getDevice());
                NDAvailableDevice device = deviceItem.getDevice();
                // Both list membership and ImageLoader.isAvailable must hold; failing either
                // yields false.
                if (contains && appAttributes.getAvailableDevices().contains(device)) {
                    z2 = true;
                }
                return z2;
            case 1:
                // A device in both lists is rejected by this case yet accepted by case 0 and the
                // default case.
                if (!viewModel.getMeterDevices().contains(deviceItem.getDevice())) {
                    List<NDAvailableDevice> gatewayDevices = viewModel.getGatewayDevices();
                    NDAvailableDevice device2 = deviceItem.getDevice();
                    if (!gatewayDevices.contains(device2) && appAttributes.getAvailableDevices().contains(device2)) {
                        z2 = true;
                    }
                }
                return z2;
            default:
                boolean contains2 = viewModel.getMeterDevices().contains(deviceItem.getDevice());
                NDAvailableDevice device3 = deviceItem.getDevice();
                if (!contains2 || !appAttributes.getAvailableDevices().contains(device3)) {
                    z = false;
                }
                return z;
        }
    }
}
