/*
 * Table indexed by Status ordinal that gives INTERMEDIATE 1 and SUCCESS 2, with every other status
 * 0. Each assignment catches NoSuchFieldError, so a missing constant leaves its slot at 0 instead
 * of failing class initialisation.
 */
package account;

import io.mirilin.dalretia.architecture.util.Status;

public abstract class IntermediateStatusSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] iArr = new int[Status.values().length];
        try {
            iArr[Status.INTERMEDIATE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = iArr;
    }
}
