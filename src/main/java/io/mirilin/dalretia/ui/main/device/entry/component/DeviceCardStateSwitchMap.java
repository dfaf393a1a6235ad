/*
 * Turns each DeviceCardView.State ordinal into a case number from 1 to 5, filled once at class
 * initialisation.
 */
package io.mirilin.dalretia.ui.main.device.entry.component;

public abstract class DeviceCardStateSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State;

    static {
        // Sized to the full State count; a state not listed here, or one missing at run time (each
        // try catches NoSuchFieldError), reads as 0.
        int[] states = new int[DeviceCardView.State.values().length];
        try {
            states[DeviceCardView.State.Processing.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[DeviceCardView.State.OTAUpdating.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[DeviceCardView.State.Connecting.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            states[DeviceCardView.State.Offline.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            states[DeviceCardView.State.OTAUpdateError.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State = states;
    }
}
