/*
 * Builds a table indexed by ControlsAnimatorState ordinal that gives SHOW case number 1 and
 * ON_FADE_IN case number 2; every other state keeps 0.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.view;

public abstract class ControlsAnimatorStateSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$cam$view$NDVideoView$ControlsAnimatorState;

    static {
        int[] iArr = new int[NDVideoView.ControlsAnimatorState.values().length];
        // Each entry has its own try, so a constant missing at run time only leaves its slot at 0.
        try {
            iArr[NDVideoView.ControlsAnimatorState.SHOW.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[NDVideoView.ControlsAnimatorState.ON_FADE_IN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$cam$view$NDVideoView$ControlsAnimatorState = iArr;
    }
}
