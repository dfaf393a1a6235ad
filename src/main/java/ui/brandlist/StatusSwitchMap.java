/*
 * Lookup table from Status ordinal to fixed case numbers (INTERMEDIATE 1, LOADING 2, SUCCESS 3,
 * ERROR 4), so a switch on Status can branch on these numbers rather than on ordinals. Each entry
 * is set in its own try block. If a constant is absent from the Status class loaded at run time,
 * its NoSuchFieldError is swallowed and the unset slot stays 0.
 */
package ui.brandlist;

import io.mirilin.dalretia.architecture.util.Status;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] iArr = new int[Status.values().length];
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = iArr;
        try {
            iArr[Status.INTERMEDIATE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$io$mirilin$dalretia$architecture$util$Status[Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$io$mirilin$dalretia$architecture$util$Status[Status.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$io$mirilin$dalretia$architecture$util$Status[Status.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
    }
}
