/*
 * Builds, once at class load, a table indexed by NDAvailableDevice ordinal that maps ATTO,
 * TAIPOWER_METER, GENERAL_BLE, RATOC_BTTHM and RATOC_PELLEVIO_CONTROLLER to case numbers 1 to 5
 * for a switch; every other device reads 0.
 */
package app.devicesetup3;

import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice;

// Ordinal lookup table for switches over NDAvailableDevice.
public abstract class AvailableDeviceSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice;

    static {
        int[] iArr = new int[NDAvailableDevice.values().length];
        // Separate try blocks keep one missing constant (NoSuchFieldError) from leaving later
        // entries unset.
        try {
            iArr[NDAvailableDevice.ATTO.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[NDAvailableDevice.TAIPOWER_METER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[NDAvailableDevice.GENERAL_BLE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[NDAvailableDevice.RATOC_BTTHM.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[NDAvailableDevice.RATOC_PELLEVIO_CONTROLLER.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice = iArr;
    }
}
