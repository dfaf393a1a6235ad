/*
 * Builds, when the class loads, a table from DeviceCardView.State ordinals to case numbers for
 * switch statements: Normal 1, Offline 2, Error 3, Setting 4, Connecting 5. Any other state keeps
 * 0.
 */
package ui.devicecard;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;

// Maps device card state ordinals to switch case labels.
public abstract class DeviceCardStateSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State;

    static {
        // Sized to the state count so any ordinal is a valid index.
        int[] states = new int[DeviceCardView.State.values().length];
        // Each entry sits in its own try, so a missing constant skips only that entry.
        try {
            states[DeviceCardView.State.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            states[DeviceCardView.State.Offline.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            states[DeviceCardView.State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            states[DeviceCardView.State.Setting.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            states[DeviceCardView.State.Connecting.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State = states;
    }
}
