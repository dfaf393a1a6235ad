/*
 * Builds the same Status ordinal table as StatusSwitchMap: LOADING 1, SUCCESS 2, ERROR 3, and 0
 * for any other status. Each NoSuchFieldError is swallowed, so absent constants stay at 0.
 */
package account;

import io.mirilin.dalretia.architecture.util.Status;

public abstract class StatusSwitchMapAlt {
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
