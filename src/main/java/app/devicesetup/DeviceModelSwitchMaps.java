/*
 * Builds ordinal-to-case tables for switch statements at class load. Device models EDGE_MX1_LTE,
 * EDGE_X1_LTE, EDGE_1_WIFI, EDGE_US and CUBE get 1 to 5 in that order, and statuses INTERMEDIATE,
 * LOADING, SUCCESS and ERROR get 1 to 4. Unlisted constants stay 0.
 */
package app.devicesetup;

import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

/**
 * Ordinal lookup tables for switches over device models and statuses.
 */
public abstract class DeviceModelSwitchMaps {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        // Sized by values().length so any ordinal is a valid index; for example, if CUBE had
        // ordinal 6, then models[6] would hold 5.
        int[] models = new int[NDDeviceModel.values().length];
        try {
            // A separate try per store means a constant missing at run time leaves only its own
            // slot at 0, rather than aborting initialization.
            models[NDDeviceModel.EDGE_MX1_LTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.EDGE_X1_LTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.EDGE_1_WIFI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.EDGE_US.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.CUBE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = models;
        // This table is independent of the one in BleModelSwitchMaps: here SUCCESS maps to 3, not
        // 1, so each switch must read the table from its own class.
        int[] statuses = new int[Status.values().length];
        try {
            statuses[Status.INTERMEDIATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[Status.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[Status.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = statuses;
    }
}
