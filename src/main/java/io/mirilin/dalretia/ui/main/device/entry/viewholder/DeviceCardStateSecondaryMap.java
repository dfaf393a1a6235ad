/*
 * Holds the same mapping as DeviceCardStatePrimaryMap in its own array: Offline 1, Connecting 2,
 * Error 3. Setting and every other unlisted state read 0. A constant missing at run time is
 * skipped through the caught NoSuchFieldError.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;

public abstract class DeviceCardStateSecondaryMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State;

    static {
        int[] stateMap = new int[DeviceCardView.State.values().length];
        try {
            stateMap[DeviceCardView.State.Offline.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[DeviceCardView.State.Connecting.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[DeviceCardView.State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State = stateMap;
    }
}
