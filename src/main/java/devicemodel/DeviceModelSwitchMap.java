/*
 * Maps each NDDeviceModel constant, by ordinal, to a fixed case number from 1 to 12, which is the
 * table a switch over that enum reads. Each entry is written in its own try block, so a constant
 * that is absent from the NDDeviceModel class loaded at runtime is skipped rather than failing
 * class initialization.
 */
package devicemodel;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

abstract public class DeviceModelSwitchMap {

    // Case index for each NDDeviceModel constant, by ordinal.
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

    static {
        // The array has one slot per constant. Slots that are never written stay 0, and no case
        // number uses 0.
        int[] map = new int[NDDeviceModel.values().length];
        try {
            // For example, if CUBE has ordinal 0, then map[0] becomes 1, and a lookup for CUBE
            // selects case 1.
            map[NDDeviceModel.CUBE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NDDeviceModel.ATTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[NDDeviceModel.EDGE_X1_LTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[NDDeviceModel.EDGE_MX1_LTE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[NDDeviceModel.EDGE_1_WIFI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[NDDeviceModel.EDGE_US.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[NDDeviceModel.SMART_METER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[NDDeviceModel.MOTION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[NDDeviceModel.THERMO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[NDDeviceModel.BEEP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[NDDeviceModel.OMRON_2JCIE_BL01.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[NDDeviceModel.RATOC_RS_BTTHM1.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // The public field is published only after every entry has been attempted.
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = map;
    }

}
