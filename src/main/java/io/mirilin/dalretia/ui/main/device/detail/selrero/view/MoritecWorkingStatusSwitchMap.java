/*
 * Builds a lookup table, indexed by MoritecWorkingOperationStatus ordinal, that numbers the nine
 * listed working states from 1 to 9 in the order they appear here, starting with STARTING and
 * ending with RESETTING. A switch can then read the table with status.ordinal() and branch on
 * these fixed numbers, which do not depend on how the enum itself is ordered.
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero.view;

public abstract class MoritecWorkingStatusSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$selrero$view$MoritecWorkingOperationStatus;

    static {
        // The table gets one slot per constant, and a constant not listed below keeps 0, so it
        // matches none of the numbered cases.
        int[] iArr = new int[MoritecWorkingOperationStatus.values().length];
        try {
            iArr[MoritecWorkingOperationStatus.WORKING_OPERATION_STATUS_STARTING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MoritecWorkingOperationStatus.WORKING_OPERATION_STATUS_WAITING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[MoritecWorkingOperationStatus.WORKING_OPERATION_STATUS_STANDBY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[MoritecWorkingOperationStatus.WORKING_OPERATION_STATUS_CONNECTING.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[MoritecWorkingOperationStatus.WORKING_OPERATION_STATUS_CHARGING.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[MoritecWorkingOperationStatus.WORKING_OPERATION_STATUS_OUTAGE.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[MoritecWorkingOperationStatus.WORKING_OPERATION_STATUS_ABNORMAL.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            // For example, ACCIDENT is listed eighth, so its slot holds 8.
            iArr[MoritecWorkingOperationStatus.WORKING_OPERATION_STATUS_ACCIDENT.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[MoritecWorkingOperationStatus.WORKING_OPERATION_STATUS_RESETTING.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        // The table is published only after every entry is filled, so readers never see it half
        // built.
        $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$selrero$view$MoritecWorkingOperationStatus = iArr;
    }
}
