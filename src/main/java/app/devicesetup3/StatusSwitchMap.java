/*
 * Keeps one table, built when the class loads, that maps Status.SUCCESS's ordinal to case 1.
 * LOADING, ERROR and any other status read 0, so a switch using it only distinguishes success.
 */
package app.devicesetup3;

import io.mirilin.dalretia.architecture.util.Status;

// Ordinal lookup table for switches over Status.
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] iArr = new int[Status.values().length];
        try {
            iArr[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = iArr;
    }
}
