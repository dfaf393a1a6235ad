/*
 * Maps NDDeviceModel ordinals to small switch case numbers: SOLAR_PW maps to 1, SMART_METER to 2,
 * and every other model stays 0.
 */
package report;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

public abstract class DeviceModelSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

    static {
        int[] map = new int[NDDeviceModel.values().length];
        // Each NoSuchFieldError catch lets the table build even when that constant is absent from
        // the enum at run time.
        try {
            map[NDDeviceModel.SOLAR_PW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NDDeviceModel.SMART_METER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = map;
    }
}
