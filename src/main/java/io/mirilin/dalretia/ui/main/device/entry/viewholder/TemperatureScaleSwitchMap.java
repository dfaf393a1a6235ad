/*
 * Maps temperature scale ordinals to case numbers: FAHRENHEIT is 1 and every other scale stays 0,
 * so a switch on this table has a single explicit case.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale;

public abstract class TemperatureScaleSwitchMap {
    public static final int[] temperatureScaleMap;

    static {
        int[] iArr = new int[TemperatureScale.values().length];
        temperatureScaleMap = iArr;
        try {
            iArr[TemperatureScale.FAHRENHEIT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
    }
}
