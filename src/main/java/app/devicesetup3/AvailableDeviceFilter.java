/*
 * Predicate over DeviceItem values that decides, by the kind chosen at construction, whether a
 * device passes. Kind 0 keeps gateway devices, kind 1 keeps devices in neither the meter list nor
 * the gateway list, and any other kind keeps meter devices. In every kind the device must also be
 * in the attributes' available-device list. The view model's lists are read on each call, so
 * results follow the current view-model state.
 */
package app.devicesetup3;

import io.mirilin.dalretia.ui.devicesetup.general.AppAttrViewModel;
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppAttributes;
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice;

import java.util.List;

public final class AvailableDeviceFilter implements kotlin.jvm.functions.Function1<Object, Boolean> {
    public final AppAttrViewModel viewModel;
    public final AppAttributes attributes;
    /**
     * Selects the rule applied in invoke: 0, 1, or anything else.
     */
    public final int kind;

    public AvailableDeviceFilter(AppAttrViewModel appAttrViewModel, AppAttributes appAttributes, int kind) {
        this.kind = kind;
        this.viewModel = appAttrViewModel;
        this.attributes = appAttributes;
    }

    @Override
    public final Boolean invoke(Object value) {
        boolean meterAccepted = true;
        boolean accepted = false;
        // The cast throws ClassCastException if anything other than a DeviceItem is passed.
        DeviceItem deviceItem = (DeviceItem) value;
        switch (this.kind) {
            case 0:
                boolean contains = viewModel.getGatewayDevices().contains(deviceItem.getDevice());
                NDAvailableDevice device = deviceItem.getDevice();
                // Both gateway list membership and the attributes' available devices must hold;
                // failing either yields false.
                if (contains && attributes.getAvailableDevices().contains(device)) {
                    accepted = true;
                }
                return accepted;
            // Example: a device in the meter list returns false at once, without the gateway or
            // available lists being consulted.
            case 1:
                if (!viewModel.getMeterDevices().contains(deviceItem.getDevice())) {
                    List<NDAvailableDevice> gatewayDevices = viewModel.getGatewayDevices();
                    NDAvailableDevice device2 = deviceItem.getDevice();
                    if (!gatewayDevices.contains(device2) && attributes.getAvailableDevices().contains(device2)) {
                        accepted = true;
                    }
                }
                return accepted;
            default:
                boolean contains2 = viewModel.getMeterDevices().contains(deviceItem.getDevice());
                NDAvailableDevice device3 = deviceItem.getDevice();
                if (!contains2 || !attributes.getAvailableDevices().contains(device3)) {
                    meterAccepted = false;
                }
                return meterAccepted;
        }
    }
}
