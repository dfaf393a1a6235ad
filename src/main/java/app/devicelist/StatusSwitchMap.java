/*
 * Maps Status ordinals to case numbers 1 to 4 for int switches, in the order INTERMEDIATE,
 * LOADING, SUCCESS, ERROR. Unlisted ordinals stay 0, and a constant missing at run time skips only
 * its own entry.
 */
package app.devicelist;

import io.mirilin.dalretia.architecture.util.Status;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] is = new int[Status.values().length];
        try {
            is[Status.INTERMEDIATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = is;
    }
}
