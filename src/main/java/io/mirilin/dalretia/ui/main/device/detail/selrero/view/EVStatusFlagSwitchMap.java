/*
 * Maps EVStatusFlag ordinals to case numbers: CHARGING gives 1 and DISCHARGING gives 2. Every
 * other flag reads 0, which matches neither case.
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero.view;

public abstract class EVStatusFlagSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$selrero$view$EVStatusFlag;

    static {
        int[] iArr = new int[EVStatusFlag.values().length];
        try {
            iArr[EVStatusFlag.CHARGING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[EVStatusFlag.DISCHARGING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$selrero$view$EVStatusFlag = iArr;
    }
}
