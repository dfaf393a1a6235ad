/*
 * Maps NDDeviceModel constants to case numbers 1 to 10 for switch statements, filled once in the
 * static initializer. The array has one slot per enum constant, indexed by ordinal, and any
 * constant not listed here keeps the value 0.
 */
package app.notification.args;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

public abstract class DeviceModelOrdinals {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

    static {
        int[] is = new int[NDDeviceModel.values().length];
        // Each store sits in its own try, so if a listed constant no longer exists at run time,
        // the NoSuchFieldError skips only that store and the remaining stores still run.
        try {
            is[NDDeviceModel.MOTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.THERMO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.CAM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.SMART_METER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.AIR_CONDITIONER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.DORVALIN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.EV_CHARGER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.STG_BATTERY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.EV_MONO_CHARGER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.FLOOR_HEATER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = is;
    }
}
