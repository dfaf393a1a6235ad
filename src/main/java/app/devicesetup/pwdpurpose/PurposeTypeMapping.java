/*
 * Builds two int arrays indexed by enum ordinal, one for PurposeType and one for Status, each
 * sized to its enum's constant count. Listed constants get case numbers from 1 upward in the order
 * written. Any ordinal left unset holds 0.
 */
package app.devicesetup.pwdpurpose;

import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PurposeType;

// Ordinal lookup tables for switches over PurposeType and Status.
public abstract class PurposeTypeMapping {

    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$devicesetup$pwdwhitelist$PurposeType;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] purposeTypeMap = new int[PurposeType.values().length];
        // If a listed constant is absent from the enum at run time, reading it throws
        // NoSuchFieldError. Catching it per entry leaves that case unset and still lets the other
        // entries be filled.
        try {
            purposeTypeMap[PurposeType.TOTAL_CONSUMPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            purposeTypeMap[PurposeType.ZEH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            purposeTypeMap[PurposeType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$devicesetup$pwdwhitelist$PurposeType = purposeTypeMap;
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
