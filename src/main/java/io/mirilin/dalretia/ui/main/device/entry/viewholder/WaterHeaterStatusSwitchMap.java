/*
 * Maps water heater status ordinals to case numbers: Heating is 1 and every other status stays 0,
 * since a new int array starts out zeroed.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControls;

public abstract class WaterHeaterStatusSwitchMap {
    public static final int[] waterHeaterStatusMap;

    static {
        int[] iArr = new int[NDDorvalinControls.WaterHeaterStatus.values().length];
        waterHeaterStatusMap = iArr;
        try {
            iArr[NDDorvalinControls.WaterHeaterStatus.Heating.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
    }
}
