/*
 * Holds a lookup table from NDDeviceModel ordinal to a case number for a fourteen-model subset,
 * numbered 1 to 14 in listing order and built once at class initialisation. Models outside the
 * subset read 0.
 */
package io.mirilin.dalretia.ui.main.device.entry.component;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

public abstract class DeviceModelSubsetSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

    static {
        // One slot per enum constant, so a lookup by ordinal never runs out of range; the numbers
        // follow this list's order, not the enum's, so SMART_METER gets 12 whatever its ordinal
        // is.
        int[] models = new int[NDDeviceModel.values().length];
        try {
            models[NDDeviceModel.AIR_CONDITIONER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.DORVALIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.INSTANTANEOUS_WATER_HEATER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.EV_CHARGER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.EV_MONO_CHARGER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // Separate try blocks keep one absent constant from skipping those after it: if
            // STG_BATTERY were gone at run time, STG_BATTERY_DALLEZA would still get 7.
            models[NDDeviceModel.STG_BATTERY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.STG_BATTERY_DALLEZA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.STG_BATTERY_DALLEZA_PLUS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.STG_BATTERY_KP_GWBP_A.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.BEEP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.THERMO.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.SMART_METER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.CAM.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.TAIPOWER_METER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = models;
    }
}
