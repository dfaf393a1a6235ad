/*
 * Holds a single table, filled in the static initializer on first use, that a switch over
 * NDAvailableDevice reads by ordinal to pick among its device cases.
 */
package app.devicesetup3;

import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice;

// Ordinal lookup table for switches over NDAvailableDevice.
public abstract class ControllerSwitchMap {
    /**
     * Its length equals the enum's constant count, so any device's ordinal is a valid index.
     */
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice;

    static {
        // BEEP through RATOC_PELLEVIO_CONTROLLER map to 1..5; unmapped or missing constants read 0.
        int[] iArr = new int[NDAvailableDevice.values().length];
        // Each entry is guarded on its own, so a constant absent from the enum at runtime is
        // skipped and the rest are still written.
        try {
            iArr[NDAvailableDevice.BEEP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[NDAvailableDevice.CUBE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[NDAvailableDevice.ATTO.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[NDAvailableDevice.EDGE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[NDAvailableDevice.RATOC_PELLEVIO_CONTROLLER.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice = iArr;
    }
}
