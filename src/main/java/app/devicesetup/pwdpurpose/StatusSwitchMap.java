/*
 * Fills one int array, sized to Status's constant count, that maps the LOADING, SUCCESS, ERROR and
 * INTERMEDIATE ordinals to 1 through 4, the same numbers as the Status table in
 * PurposeTypeMapping. Other ordinals stay 0, as does the entry of any listed constant that raises
 * NoSuchFieldError.
 */
package app.devicesetup.pwdpurpose;

import io.mirilin.dalretia.architecture.util.Status;

// Ordinal lookup table for switches over Status.
public abstract class StatusSwitchMap {

    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] statusMap = new int[Status.values().length];
        try {
            statusMap[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[Status.INTERMEDIATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = statusMap;
    }
}
