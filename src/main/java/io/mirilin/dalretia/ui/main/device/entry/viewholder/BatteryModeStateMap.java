/*
 * Sets up three ordinal-indexed int tables once, at class load, that give case numbers to
 * NDDallezaPlusControls.UserOperationMode, DeviceCardView.State and
 * NDStgBatteryControls.WorkingOperationStatus constants. Listed constants get 1 upward in the
 * order written. Unlisted ones read 0, which matches no positive case. The DeviceCardView.State
 * and WorkingOperationStatus tables hold the same numbering as those in BatteryControlsStateMap.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusControls;

// Switch lookup tables from enum ordinals to case indices.
public abstract class BatteryModeStateMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$ecn$battery$dalleza$NDDallezaPlusControls$UserOperationMode;
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State;
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$ecn$battery$NDStgBatteryControls$WorkingOperationStatus;

    static {
        // values().length makes room for every constant's ordinal, including ones given no case
        // number.
        int[] is = new int[NDDallezaPlusControls.UserOperationMode.values().length];
        try {
            // A NoSuchFieldError for a constant that is absent at run time is caught here. Only
            // that entry is lost, and its slot stays 0.
            is[NDDallezaPlusControls.UserOperationMode.CHARGING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDallezaPlusControls.UserOperationMode.DISCHARGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // STANDBY maps to 3. For example, a STANDBY with ordinal 2 makes is[2] = 3.
            is[NDDallezaPlusControls.UserOperationMode.STANDBY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$ecn$battery$dalleza$NDDallezaPlusControls$UserOperationMode = is;
        // This State table numbers Offline 1, Connecting 2, Error 3 and Setting 4. Other states
        // read 0.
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
            // The table is filled in this fixed order: CHARGING 1, RAPID_CHARGING 2, AUTO 3,
            // DISCHARGING 4. Any other status yields 0.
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
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$ecn$battery$NDStgBatteryControls$WorkingOperationStatus = is2;
    }
}
