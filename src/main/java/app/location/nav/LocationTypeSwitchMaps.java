/*
 * Builds two lookup tables for switch-style dispatch by ordinal. LocationType maps JP to 1 and
 * OTHER to 2, and Status maps LOADING to 1, SUCCESS to 2 and ERROR to 3. Any ordinal left unset
 * reads 0, so the tables stay correct even if the enums' declaration order changes.
 */
package app.location.nav;

import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.dalretia.ui.devicesettings.location.view.LocationType;

public abstract class LocationTypeSwitchMaps {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$devicesettings$location$view$LocationType;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        // Sized to the enum's current constant count, so every ordinal has a slot; for example, if
        // the enum has three constants and JP is ordinal 2, index 2 holds 1.
        int[] iArr = new int[LocationType.values().length];
        // Each assignment has its own catch, so a constant missing at run time leaves only its
        // slot at 0 instead of failing class initialization.
        try {
            iArr[LocationType.JP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[LocationType.OTHER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$devicesettings$location$view$LocationType = iArr;
        int[] iArr2 = new int[Status.values().length];
        try {
            iArr2[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = iArr2;
    }
}
