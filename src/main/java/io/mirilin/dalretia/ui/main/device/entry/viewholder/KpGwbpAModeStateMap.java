/*
 * Sets up three ordinal-indexed case tables, once at class load, for
 * NDKpGwbpAControls.UserOperationMode, DeviceCardView.State and
 * NDStgBatteryControls.WorkingOperationStatus. Listed constants get 1 upward in the order written.
 * All others read 0, so a switch over the numbers takes its default branch for them. The State and
 * WorkingOperationStatus tables use the same numbering as BatteryControlsStateMap.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControls;

// Switch lookup tables from enum ordinals to case indices.
public abstract class KpGwbpAModeStateMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$ecn$battery$omron$NDKpGwbpAControls$UserOperationMode;
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State;
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$ecn$battery$NDStgBatteryControls$WorkingOperationStatus;

    static {
        // The length comes from values(), so every UserOperationMode ordinal can be looked up,
        // even ones left at 0.
        int[] is = new int[NDKpGwbpAControls.UserOperationMode.values().length];
        try {
            // A constant missing at run time raises NoSuchFieldError. Catching it per entry keeps
            // the other entries and leaves this slot 0.
            is[NDKpGwbpAControls.UserOperationMode.CHARGING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDKpGwbpAControls.UserOperationMode.DISCHARGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // STANDBY gets 3. For example, with STANDBY at ordinal 2, is[2] = 3.
            is[NDKpGwbpAControls.UserOperationMode.STANDBY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$ecn$battery$omron$NDKpGwbpAControls$UserOperationMode = is;
        // Offline 1, Connecting 2, Error 3, Setting 4. Any other State reads 0.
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
        // CHARGING 1, RAPID_CHARGING 2, AUTO 3, DISCHARGING 4. The two charging statuses stay
        // distinct so the reader can tell them apart.
        int[] is2 = new int[NDStgBatteryControls.WorkingOperationStatus.values().length];
        try {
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
