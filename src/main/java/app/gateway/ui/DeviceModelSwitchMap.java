/*
 * Builds, when the class loads, a table from NDDeviceModel ordinals to the case numbers used by
 * switch statements elsewhere: CUBE 1, ATTO 2, EDGE_US 3, EDGE_1_WIFI 4, EDGE_X1_LTE 5,
 * EDGE_MX1_LTE 6. Models not listed keep 0.
 */
package app.gateway.ui;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

// Maps device model ordinals to switch case labels.
public abstract class DeviceModelSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

    static {
        // Sized to values().length so any model's ordinal indexes safely.
        int[] models = new int[NDDeviceModel.values().length];
        // A NoSuchFieldError for one constant is caught so that only that entry is skipped.
        try {
            models[NDDeviceModel.CUBE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            models[NDDeviceModel.ATTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            models[NDDeviceModel.EDGE_US.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            models[NDDeviceModel.EDGE_1_WIFI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            models[NDDeviceModel.EDGE_X1_LTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            models[NDDeviceModel.EDGE_MX1_LTE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = models;
    }
}
