/*
 * Lookup table from ScaleType ordinal to case numbers (MIN_30 1, HOUR_3 2, HOUR_6 3), filled when
 * the class is initialised. If a constant is missing from the ScaleType loaded at run time, the
 * NoSuchFieldError is caught and only that slot stays 0.
 */
package ui.smartmeter;

import io.mirilin.dalretia.ui.main.device.detail.smartmeter.data.ScaleType;

public abstract class ScaleTypeSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$smartmeter$data$ScaleType;

    static {
        int[] iArr = new int[ScaleType.values().length];
        $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$smartmeter$data$ScaleType = iArr;
        try {
            iArr[ScaleType.MIN_30.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$smartmeter$data$ScaleType[ScaleType.HOUR_3.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$smartmeter$data$ScaleType[ScaleType.HOUR_6.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
