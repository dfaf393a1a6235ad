/*
 * Builds three static tables, each indexed by an enum constant's ordinal, that turn
 * NDAvailableDevice, DialogActionType and Status values into small case numbers for switch
 * statements elsewhere. All three are filled once, in the static initializer, when the class is
 * first used, and afterwards the arrays are only read. A constant with no entry reads 0, which a
 * switch treats as none of its numbered cases.
 */
package app.devicesetup3;

import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType;
import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice;

// Ordinal lookup tables for switches over NDAvailableDevice, DialogActionType and Status.
public abstract class AppSwitchMaps {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$ui$dialog$DialogActionType;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        // Each assignment sits in its own try block. If the runtime enum lacks that constant and
        // accessing it throws NoSuchFieldError, the remaining entries are still filled and the
        // missing one stays 0.
        int[] iArr = new int[NDAvailableDevice.values().length];
        try {
            iArr[NDAvailableDevice.CUBE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[NDAvailableDevice.ATTO.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[NDAvailableDevice.EDGE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice = iArr;
        int[] iArr2 = new int[DialogActionType.values().length];
        try {
            iArr2[DialogActionType.MAIN.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$io$mirilin$dalretia$architecture$ui$dialog$DialogActionType = iArr2;
        int[] iArr3 = new int[Status.values().length];
        try {
            iArr3[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr3[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr3[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr3[Status.INTERMEDIATE.ordinal()] = 4;
        } catch (NoSuchFieldError unused8) {
        }
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = iArr3;
    }
}
