/*
 * Zero-argument action whose work is chosen by the kind given at construction; both kinds act on
 * the device currently held by ChooseDeviceViewModel. Kind 0 hands a DeviceSetupActionTask for
 * that device to ErrorHandler.runIfConnected with the WIFI type. Any other kind records the
 * device's UUID as pending on the fragment and then starts the countdown and scan. Each call
 * returns Unit.
 */
package app.devicesetup3;

import ui.helpers.ErrorHandler;
import app.modbus.DeviceSetupActionTask;
import device.DeviceDescriptor;
import io.mirilin.dalretia.architecture.util.ConnectivityUtil;
import io.mirilin.dalretia.ui.devicesetup.choosedevice.ChooseDeviceViewModel;
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment;

public final class ScanDeviceChoiceAction implements kotlin.jvm.functions.Function0 {
    public final ChooseDeviceViewModel viewModel;
    public final ScanDeviceFragment fragment;
    public final int kind;


    public ScanDeviceChoiceAction(ChooseDeviceViewModel chooseDeviceViewModel, ScanDeviceFragment scanDeviceFragment, int kind) {
        this.kind = kind;
        this.viewModel = chooseDeviceViewModel;
        this.fragment = scanDeviceFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DeviceDescriptor deviceDescriptor = viewModel.getDevice();
                // With no selected device nothing is started, and the action still returns Unit.
                if (deviceDescriptor != null) {
                    ConnectivityUtil.Type type = ConnectivityUtil.Type.WIFI;
                    DeviceSetupActionTask task = new DeviceSetupActionTask(5, (String) deviceDescriptor.getUuid(), fragment, deviceDescriptor);

                    ErrorHandler.INSTANCE.runIfConnected(fragment, type, task, 2);
                }
                return kotlin.Unit.INSTANCE;
            default:
                DeviceDescriptor deviceDescriptor2 = viewModel.getDevice();
                if (deviceDescriptor2 != null) {
                    String uuid = (String) deviceDescriptor2.getUuid();
                    if (uuid != null) {
                        fragment.pendingDevices.add(uuid);
                    }
                }
                // The scan starts even when no device or UUID was available, so a null descriptor
                // or UUID only skips the pending entry.
                fragment.startCountdownAndScan();
                return kotlin.Unit.INSTANCE;
        }
    }
}
