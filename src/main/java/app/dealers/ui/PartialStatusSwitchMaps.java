/*
 * Maps Status ordinals to case numbers for SUCCESS (1) and ERROR (2) only. Every other status,
 * such as LOADING, keeps 0, and a constant missing at runtime is skipped via NoSuchFieldError.
 */
package app.dealers.ui;

import io.mirilin.dalretia.architecture.util.Status;

public abstract class PartialStatusSwitchMaps {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] is = new int[Status.values().length];
        try {
            is[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = is;
    }
}
