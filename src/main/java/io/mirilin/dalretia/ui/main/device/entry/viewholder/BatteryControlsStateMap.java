/*
 * Builds three lookup tables, each indexed by an enum constant's ordinal(), that turn a
 * NDDallezaControls.UserOperationMode, a DeviceCardView.State or an
 * NDStgBatteryControls.WorkingOperationStatus into a small case number counting from 1. All three
 * tables are filled once, in the static initializer, when the class is first loaded. Constants
 * without an entry keep the int default of 0, so a switch that reads these numbers sends them to
 * its default branch.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaControls;

// Switch lookup tables from enum ordinals to case indices.
public abstract class BatteryControlsStateMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$ecn$battery$dalleza$NDDallezaControls$UserOperationMode;
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State;
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$ecn$battery$NDStgBatteryControls$WorkingOperationStatus;

    static {
        // The table is sized from values().length, so every ordinal is a valid index, even for
        // constants that get no case number.
        int[] is = new int[NDDallezaControls.UserOperationMode.values().length];
        try {
            // Each entry has its own try so that a constant missing at run time throws
            // NoSuchFieldError only for itself. That slot stays 0 and the later entries are still
            // filled.
            is[NDDallezaControls.UserOperationMode.CHARGING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, if DISCHARGING has ordinal 1, this sets is[1] = 2, and looking up
            // DISCHARGING yields case 2.
            is[NDDallezaControls.UserOperationMode.DISCHARGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDallezaControls.UserOperationMode.STANDBY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$ecn$battery$dalleza$NDDallezaControls$UserOperationMode = is;
        // Setting gets 4 here. Any other State reads 0.
        int[] is1 = new int[DeviceCardView.State.values().length];
        try {
            is1[DeviceCardView.State.Offline.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DeviceCardView.State.Connecting.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DeviceCardView.State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DeviceCardView.State.Setting.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State = is1;
        int[] is2 = new int[NDStgBatteryControls.WorkingOperationStatus.values().length];
        try {
            // CHARGING and RAPID_CHARGING get separate numbers, 1 and 2, so the reader can tell
            // them apart.
            is2[NDStgBatteryControls.WorkingOperationStatus.CHARGING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[NDStgBatteryControls.WorkingOperationStatus.RAPID_CHARGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is2[NDStgBatteryControls.WorkingOperationStatus.AUTO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is2[NDStgBatteryControls.WorkingOperationStatus.DISCHARGING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The array is published only after all four entries are attempted, so readers never see a
        // half-filled WorkingOperationStatus table.
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$ecn$battery$NDStgBatteryControls$WorkingOperationStatus = is2;
    }
}
