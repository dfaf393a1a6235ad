/*
 * Handles the outcome of a device association attempt for ScanBleDeviceFragment when invoked. The
 * constructor used sets the mode. On success it takes uuid and hostUuid from the result data and a
 * name from the scan view model's BLE scanner, then navigates to the naming screen with all three,
 * or shows the generic error if an id is missing. On failure it shows an error dialog for the
 * resource's error code and logs that code with the exception message. Each path returns Unit.
 */
package lordevio;

import android.util.Log;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;
import app.customtabs.Resource;

import device.model.util.BleScanner;

import io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceFragment;
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult;

import kotlin.Unit;
import io.mirilin.product.dalretia.services.NDErrorKtKt;

public final class AssociateDeviceCallback implements Function0 {

    // 0: association succeeded, otherwise: association failed
    public final int mode;
    public final Resource state;
    public final ScanBleDeviceFragment fragment;

    /**
     * Argument order selects the mode: resource first gives mode 0, the success path.
     */
    public AssociateDeviceCallback(Resource resource, ScanBleDeviceFragment fragment) {
        this.mode = 0;
        this.state = resource;
        this.fragment = fragment;
    }

    /**
     * Fragment first gives mode 1, the failure path.
     */
    public AssociateDeviceCallback(ScanBleDeviceFragment fragment, Resource state) {
        this.mode = 1;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        NDDeviceAssociationResult data;
        String uuid;
        String hostUuid;
        String deviceName;

        switch (this.mode) {
            case 0:
                // Null data leaves both ids null and so leads to the error dialog below.
                data = (NDDeviceAssociationResult) this.state.getData();
                uuid = null;
                if (data != null) {
                    uuid = data.getUuid();
                }
                hostUuid = null;
                if (data != null) {
                    hostUuid = data.getHostUuid();
                }
                BleScanner scanner = this.fragment.getScanViewModel().getBleScanner();
                // A missing scanner or a null name gives an empty deviceName, which does not stop
                // navigation.
                if (scanner == null || (deviceName = (String) scanner.getName()) == null) {
                    deviceName = "";
                }

                // Both ids are needed by the naming screen; if either is null the generic error is
                // shown instead of navigating.
                if (uuid == null || hostUuid == null) {
                    Log.w("ScanBleDeviceFragment", "if associate device success, the uuid/hostUuid should not be null.");
                    this.fragment.showErrorDialog(NDErrorKtKt.EXCEPTION_ERROR);
                } else {
                    FragmentKt.findNavController(this.fragment)
                            .navigate(new ScanBleDeviceToNameFragmentDirections(uuid, hostUuid, deviceName));
                }

                return Unit.INSTANCE;

            default:
                Resource resource = this.state;
                int errorCode = resource.getErrorCode();
                this.fragment.showErrorDialog(errorCode);
                String errorMessage = null;

                Throwable exception = resource.getException();

                if (exception != null) {
                    errorMessage = exception.getMessage();
                }

                // For error code 3 and no exception this logs "Associate device error: 3 / null".
                Log.e("ScanBleDeviceFragment", "Associate device error: " +
                        resource.getErrorCode() + " / " + errorMessage);

                return Unit.INSTANCE;
        }
    }
}
