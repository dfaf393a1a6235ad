/*
 * Builds a table once, when the class loads, that maps each ECStatus ordinal to a case number. The
 * eight statuses listed get the numbers 1 to 8 in the order they appear here, so a switch can
 * index the table with status.ordinal().
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero.view;

public abstract class ECStatusSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$selrero$view$ECStatus;

    static {
        // The table is sized from values().length, so every constant has a slot, and any constant
        // not listed keeps 0, which matches none of the cases.
        int[] iArr = new int[ECStatus.values().length];
        try {
            iArr[ECStatus.EC_STATUS_CHARGING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ECStatus.EC_STATUS_DISCHARGING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            // For example, the entry for EC_STATUS_STANDBY is 3, wherever that constant sits in
            // the enum.
            iArr[ECStatus.EC_STATUS_STANDBY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ECStatus.EC_STATUS_CHARGING_DISCHARGING.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ECStatus.EC_STATUS_IDLE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[ECStatus.EC_STATUS_PREPARATION.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[ECStatus.EC_STATUS_AUTO.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[ECStatus.EC_STATUS_OTHER.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$selrero$view$ECStatus = iArr;
    }
}
