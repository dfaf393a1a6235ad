/*
 * Maps each DeviceCardView state's ordinal to a case number: Connecting 1, Offline 2, Error 3,
 * Setting 4, and 0 for any other state.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State;

public abstract class CardStateSwitchMap {
    public static final int[] cardStateMap;

    static {
        // Sized by State.values(), so every state's ordinal indexes it, and states given no entry
        // keep Java's default 0.
        int[] iArr = new int[State.values().length];
        cardStateMap = iArr;
        try {
            iArr[State.Connecting.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            cardStateMap[State.Offline.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            cardStateMap[State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            cardStateMap[State.Setting.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
