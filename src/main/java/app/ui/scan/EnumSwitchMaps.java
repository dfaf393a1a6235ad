/*
 * Lookup tables that turn an enum constant's ordinal into the case number a switch uses. Each
 * array is sized to the enum's current constant count, and any constant not assigned keeps 0,
 * which matches no case.
 */
package app.ui.scan;

import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

/**
 * Maps enum ordinals to the case numbers used by switch statements.
 */
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] modelMap = new int[NDDeviceModel.values().length];
        // Each assignment sits in its own try, so a constant missing at run time
        // (NoSuchFieldError) leaves only its own slot at 0 while the rest still fill.
        try {
            modelMap[NDDeviceModel.RATOC_RS_BTTHM1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = modelMap;
        int[] statusMap = new int[Status.values().length];
        try {
            statusMap[Status.INTERMEDIATE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[Status.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[Status.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = statusMap;
    }
}
