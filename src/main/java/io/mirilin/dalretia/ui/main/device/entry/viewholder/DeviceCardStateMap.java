/*
 * Builds, once at class load, a DeviceCardView.State ordinal table that numbers Connecting 1,
 * Offline 2, Error 3 and Setting 4. Any other state reads 0.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;

// Switch lookup table from DeviceCardView$State ordinals to case indices.
public abstract class DeviceCardStateMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State;

    static {
        int[] is = new int[DeviceCardView.State.values().length];
        try {
            // Connecting takes 1 here, unlike the tables that number Offline first. The numbers
            // only have to agree with the switch that reads this table.
            is[DeviceCardView.State.Connecting.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCardView.State.Offline.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCardView.State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // A NoSuchFieldError for a missing Setting is caught, leaving its slot at 0 rather
            // than failing class loading.
            is[DeviceCardView.State.Setting.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State = is;
    }
}
