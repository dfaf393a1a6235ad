/*
 * Builds a three-entry int table for NDDeviceModel once: MOTION is 1, THERMO is 2, BEEP is 3, and
 * every other model is 0.
 */
package devicesetup.generalcheck;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

// Ordinal lookup table for switch statements over NDDeviceModel.
public abstract class DeviceModelSubsetOrdinalMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

    static {
        int[] is = new int[NDDeviceModel.values().length];
        try {
            // These numbers are separate from DeviceModelOrdinalMap, where MOTION is 7, so each
            // switch must use its own table.
            is[NDDeviceModel.MOTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.THERMO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.BEEP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = is;
    }
}
