/*
 * Fills, once at class load, a table keyed by DeviceCardView.State ordinal: Connecting 1, Offline
 * 2, Error 3, Setting 4, and 0 for any other state.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;

// Switch lookup table from DeviceCardView$State ordinals to case indices.
public abstract class DeviceCardStateOrderMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State;

    static {
        // values().length ensures an index exists for every State, listed or not.
        int[] is = new int[DeviceCardView.State.values().length];
        try {
            // For example, if Connecting's ordinal is 1, this sets is[1] = 1.
            is[DeviceCardView.State.Connecting.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCardView.State.Offline.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCardView.State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCardView.State.Setting.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State = is;
    }
}
