/*
 * Maps DeviceCardView.State ordinals to case numbers: Connecting 1, Offline 2, Error 3, Setting 4,
 * and anything else 0. Offline and Connecting are numbered the other way round from the other
 * State tables here, so the tables are not interchangeable.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;

public abstract class DeviceCardStateOrderMap2 {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State;

    static {
        int[] stateMap = new int[DeviceCardView.State.values().length];
        // A missing constant leaves its slot at 0 rather than failing class initialization.
        try {
            stateMap[DeviceCardView.State.Connecting.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[DeviceCardView.State.Offline.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[DeviceCardView.State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[DeviceCardView.State.Setting.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State = stateMap;
    }
}
