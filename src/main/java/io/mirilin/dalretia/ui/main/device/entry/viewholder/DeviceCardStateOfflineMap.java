/*
 * Gives Offline, Connecting and Error the case numbers 1, 2 and 3 in an ordinal-indexed table
 * filled at class load. Setting and any other state stay 0.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;

// Switch lookup table from DeviceCardView$State ordinals to case indices.
public abstract class DeviceCardStateOfflineMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State;

    static {
        int[] is = new int[DeviceCardView.State.values().length];
        try {
            // Each assignment is wrapped separately, so a missing constant loses only its own
            // entry.
            is[DeviceCardView.State.Offline.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCardView.State.Connecting.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCardView.State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State = is;
    }
}
