/*
 * Gives MORITEC_MEVS case number 1 in a table indexed by NDDeviceModel ordinal; every other device
 * model keeps 0, so a switch can single out that one model.
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero.view;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

public abstract class NDDeviceModelSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

    static {
        int[] iArr = new int[NDDeviceModel.values().length];
        try {
            iArr[NDDeviceModel.MORITEC_MEVS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = iArr;
    }
}
