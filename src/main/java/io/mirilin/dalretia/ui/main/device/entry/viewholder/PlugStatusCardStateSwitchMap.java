/*
 * Builds ordinal-to-case tables for vehicle plug status (DISCONNECTED 1, UNDETERMINED 2) and card
 * state (Offline 1, Connecting 2, Error 3, Setting 4). Each table is sized by its enum's values(),
 * and any constant not listed reads 0.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State;
import io.mirilin.dalretia.ui.main.device.entry.viewholder.adapter.selrero.VehiclePlugStatus;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;

public abstract class PlugStatusCardStateSwitchMap {
    public static final int[] cardStateMap;
    public static final int[] plugStatusMap;
    public static final int[] workingOperationStatusMap;

    static {
        // workingOperationStatusMap gets no entries, so every battery working operation status
        // reads 0.
        workingOperationStatusMap = new int[NDStgBatteryControls.WorkingOperationStatus.values().length];
        int[] iArr2 = new int[VehiclePlugStatus.values().length];
        plugStatusMap = iArr2;
        // Each try stands alone, so a constant the enum loaded at run time lacks leaves only its
        // slot at 0 and the later entries are still written.
        try {
            iArr2[VehiclePlugStatus.DISCONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            plugStatusMap[VehiclePlugStatus.UNDETERMINED.ordinal()] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        // A plug status such as a connected one, which is not listed, reads 0 here.
        int[] iArr3 = new int[State.values().length];
        cardStateMap = iArr3;
        try {
            iArr3[State.Offline.ordinal()] = 1;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            cardStateMap[State.Connecting.ordinal()] = 2;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            cardStateMap[State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            cardStateMap[State.Setting.ordinal()] = 4;
        } catch (NoSuchFieldError unused11) {
        }
    }
}
