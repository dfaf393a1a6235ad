/*
 * Maps NDDeviceModel ordinals to fixed case numbers 1 to 16, so switch code can branch on an int
 * looked up by ordinal. The table is filled once in the static initializer and then published
 * through the public array. Each entry sits in its own try block, so a constant absent from the
 * enum at run time only skips that entry.
 */
package app.device.model;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

public abstract class DeviceModelSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

    static {
        // The array is sized by the enum's run-time constant count, so any constant not listed
        // keeps 0, which matches none of the case numbers 1 to 16.
        int[] is = new int[NDDeviceModel.values().length];
        try {
            // The case number depends on this position in the list, not on the ordinal;
            // AIR_CONDITIONER gets 1 whatever its ordinal is.
            is[NDDeviceModel.AIR_CONDITIONER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.DORVALIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.EV_CHARGER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.EV_MONO_CHARGER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.STG_BATTERY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.FLOOR_HEATER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.PWD_BOARD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.FUEL_CELL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.SOLAR_PW.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.BEEP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.THERMO.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.MOTION.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.T2MS_M.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.OMRON_KM_N1_FLK.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.T2MS_SmaMe_Type_SM.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.SMART_METER.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry has been tried, so readers see the finished
        // table.
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = is;
    }
}
