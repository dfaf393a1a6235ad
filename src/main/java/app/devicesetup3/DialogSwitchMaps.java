/*
 * Fills two ordinal-indexed tables once when the class loads. In the first, NDAvailableDevice
 * values ATTO, TAIPOWER_METER, GENERAL_BLE, RATOC_BTTHM and EDGE map to cases 1 to 5; in the
 * second, DialogActionType.MAIN maps to 1. Any other constant, including every DialogActionType
 * except MAIN, reads 0.
 */
package app.devicesetup3;

import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType;
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice;

// Ordinal lookup tables for switches over NDAvailableDevice and DialogActionType.
public abstract class DialogSwitchMaps {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$ui$dialog$DialogActionType;

    static {
        // Same first four entries as AvailableDeviceSwitchMap, but slot 5 is EDGE instead of
        // RATOC_PELLEVIO_CONTROLLER.
        int[] iArr = new int[NDAvailableDevice.values().length];
        try {
            // Per-entry try blocks let the table build even when a listed constant is missing from
            // the enum at run time, leaving just that slot at 0.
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
            iArr[NDAvailableDevice.EDGE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice = iArr;
        // The array spans all DialogActionType constants, so any value can be looked up without a
        // bounds error.
        int[] iArr2 = new int[DialogActionType.values().length];
        try {
            iArr2[DialogActionType.MAIN.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$io$mirilin$dalretia$architecture$ui$dialog$DialogActionType = iArr2;
    }
}
