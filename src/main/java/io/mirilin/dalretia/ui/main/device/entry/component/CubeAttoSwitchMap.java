/*
 * Maps NDDeviceModel ordinals to case numbers for just two constants, so every other model's slot
 * stays 0. The table is built once, when the class is initialised.
 */
package io.mirilin.dalretia.ui.main.device.entry.component;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

public abstract class CubeAttoSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

    static {
        int[] models = new int[NDDeviceModel.values().length];
        try {
            models[NDDeviceModel.CUBE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.ATTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = models;
    }
}
