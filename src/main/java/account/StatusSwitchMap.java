/*
 * Table indexed by Status ordinal that gives LOADING 1, SUCCESS 2 and ERROR 3, with any other
 * status 0. Each NoSuchFieldError catch leaves a missing constant's slot at 0 rather than failing
 * class initialisation.
 */
package account;

import io.mirilin.dalretia.architecture.util.Status;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] iArr = new int[Status.values().length];
        try {
            iArr[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = iArr;
    }
}
