/*
 * Maps the LOADING, SUCCESS, ERROR and INTERMEDIATE ordinals to case numbers 1 to 4, in that
 * order. A constant missing at runtime is skipped via NoSuchFieldError and keeps 0, as does any
 * other status.
 */
package app.dealers.ui;

import io.mirilin.dalretia.architecture.util.Status;

public abstract class StatusSwitchMaps {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] is = new int[Status.values().length];
        try {
            is[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.INTERMEDIATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = is;
    }
}
