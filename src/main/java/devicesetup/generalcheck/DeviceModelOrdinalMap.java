/*
 * Fills a single int table, once at class initialisation. It gives case numbers 1 to 9 to the
 * EDGE, CUBE, ATTO, MOTION, THERMO and BEEP models, in the order listed, and leaves every other
 * NDDeviceModel at 0.
 */
package devicesetup.generalcheck;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

// Ordinal lookup table for switch statements over NDDeviceModel.
public abstract class DeviceModelOrdinalMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

    static {
        // The array length equals the enum's runtime constant count, so any model's ordinal is a
        // valid index even when most slots stay 0.
        int[] is = new int[NDDeviceModel.values().length];
        // If a listed constant does not exist at runtime, its NoSuchFieldError is caught, so only
        // that slot stays 0 and the rest of the table is still built.
        try {
            is[NDDeviceModel.EDGE_US.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.EDGE_MX1_LTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.EDGE_X1_LTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.EDGE_1_WIFI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.CUBE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.ATTO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.MOTION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.THERMO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.BEEP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Example: a switch on MOTION reads case 7, and a SMART_METER value reads 0 and goes to
        // default.
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = is;
    }
}
