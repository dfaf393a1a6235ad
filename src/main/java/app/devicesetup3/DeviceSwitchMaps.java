/*
 * Builds four ordinal-indexed tables in one static initializer, run once on first use. One is for
 * NDAvailableDevice with ten device cases, one for DialogActionType with only MAIN, one for
 * NDDeviceModel with only CAM, and one for Status covering LOADING, SUCCESS and ERROR. Code that
 * switches on these enums reads the table at a value's ordinal to get its case number. Constants
 * not assigned, such as Status.INTERMEDIATE here, read 0 and so fall to a switch's default path.
 */
package app.devicesetup3;

import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType;
import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice;
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

// Ordinal lookup tables for switches over NDAvailableDevice, DialogActionType, NDDeviceModel and Status.
public abstract class DeviceSwitchMaps {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$ui$dialog$DialogActionType;
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        // Ordinals index the array directly; for example, if SMART_METER had ordinal 4, slot 4
        // would hold 2 and a switch would jump to its second case.
        int[] iArr = new int[NDAvailableDevice.values().length];
        // Every write is wrapped on its own, so a NoSuchFieldError from a constant the loaded enum
        // lacks only leaves that slot at 0.
        try {
            iArr[NDAvailableDevice.CUBE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[NDAvailableDevice.SMART_METER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[NDAvailableDevice.MOTION_PIXI.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[NDAvailableDevice.THERMO_PIXI.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[NDAvailableDevice.BEEP.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[NDAvailableDevice.CAM.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[NDAvailableDevice.ECHONET_LITE.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[NDAvailableDevice.Modbus.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[NDAvailableDevice.GENERAL_BLE.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr[NDAvailableDevice.RATOC_BTTHM.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice = iArr;
        int[] iArr2 = new int[DialogActionType.values().length];
        try {
            iArr2[DialogActionType.MAIN.ordinal()] = 1;
        } catch (NoSuchFieldError unused11) {
        }
        $SwitchMap$io$mirilin$dalretia$architecture$ui$dialog$DialogActionType = iArr2;
        int[] iArr3 = new int[NDDeviceModel.values().length];
        try {
            // NDDeviceModel.CAM and NDAvailableDevice.CAM are separate constants of different
            // enums, each with its own table.
            iArr3[NDDeviceModel.CAM.ordinal()] = 1;
        } catch (NoSuchFieldError unused12) {
        }
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = iArr3;
        // Unlike AppSwitchMaps, this Status table has no entry for INTERMEDIATE.
        int[] iArr4 = new int[Status.values().length];
        try {
            iArr4[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            iArr4[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            iArr4[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError unused15) {
        }
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = iArr4;
    }
}
