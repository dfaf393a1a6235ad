/*
 * Maps DeviceCardView.State ordinals to 1 for Offline, 2 for Connecting and 3 for Error, in a
 * table built once at class load. Setting gets no entry, so it and any other state read 0 and
 * reach a switch's default branch.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;

// Switch lookup table from DeviceCardView$State ordinals to case indices.
public abstract class DeviceCardStateBasicMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State;

    static {
        // Sized by values().length so every State ordinal is a valid index.
        int[] is = new int[DeviceCardView.State.values().length];
        try {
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
