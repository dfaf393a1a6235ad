/*
 * Lookup table indexed by NDDeviceModel ordinal that turns the two board models into case numbers
 * 1 and 2. Every other model keeps 0. Each entry is wrapped so that a constant missing at runtime
 * leaves its slot at 0 instead of failing class initialization.
 */
package app.device.hilt;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

public abstract class DeviceModelSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

    static {
        int[] map = new int[NDDeviceModel.values().length];
        try {
            map[NDDeviceModel.PWD_BOARD_MKN_73318.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NDDeviceModel.PWD_BOARD_VBPW_277.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = map;
    }
}
