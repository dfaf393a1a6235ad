/*
 * Builds a table indexed by ChannelCategory ordinal: AirCon 1, DorvaLin 2, EVMonoCharger 3, Others
 * 4, and 0 for any constant not listed. Each assignment catches NoSuchFieldError, so a constant
 * missing at run time keeps slot 0 instead of breaking class initialisation.
 */
package app.devicesettings3;

import io.mirilin.dalretia.ui.devicesettings.bratelin.data.ChannelCategory;

public abstract class ChannelCategorySwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$devicesettings$bratelin$data$ChannelCategory;

    static {
        int[] iArr = new int[ChannelCategory.values().length];
        try {
            iArr[ChannelCategory.AirCon.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ChannelCategory.DorvaLin.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ChannelCategory.EVMonoCharger.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ChannelCategory.Others.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$io$mirilin$dalretia$ui$devicesettings$bratelin$data$ChannelCategory = iArr;
    }
}
