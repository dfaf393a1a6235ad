/*
 * Builds two ordinal-indexed lookup tables once, when the class is first initialized. One maps
 * DeviceCardView.State to case numbers: Offline 1, Connecting 2, Error 3, Setting 4. The other
 * maps NDStgBatteryControls.WorkingOperationStatus to case numbers: CHARGING 1, RAPID_CHARGING 2,
 * AUTO 3, DISCHARGING 4. Constants not listed keep 0, which a switch reading these tables treats
 * as its default branch.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;

public abstract class DeviceCardStateBatteryMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State;
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$ecn$battery$NDStgBatteryControls$WorkingOperationStatus;

    static {
        // Sized from values(), so every constant of the enum has a slot, listed or not, and
        // table[x.ordinal()] never goes out of bounds.
        int[] stateMap = new int[DeviceCardView.State.values().length];
        // A constant absent at run time raises NoSuchFieldError, which is swallowed here. Its slot
        // stays 0 and the remaining entries are still filled.
        try {
            stateMap[DeviceCardView.State.Offline.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[DeviceCardView.State.Connecting.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[DeviceCardView.State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[DeviceCardView.State.Setting.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State = stateMap;
        // Built the same way as the state table. For example, a status of AUTO reads
        // statusMap[AUTO.ordinal()] and yields 3, whatever AUTO's ordinal is.
        int[] statusMap = new int[NDStgBatteryControls.WorkingOperationStatus.values().length];
        try {
            statusMap[NDStgBatteryControls.WorkingOperationStatus.CHARGING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[NDStgBatteryControls.WorkingOperationStatus.RAPID_CHARGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[NDStgBatteryControls.WorkingOperationStatus.AUTO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[NDStgBatteryControls.WorkingOperationStatus.DISCHARGING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$ecn$battery$NDStgBatteryControls$WorkingOperationStatus = statusMap;
    }
}
