/*
 * Builds a table from each DeviceCardView state's ordinal to a small case number so callers can
 * switch on plain ints: Offline is 1, Connecting 2, Error 3, and every other state stays 0.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State;

public abstract class CardOfflineFirstSwitchMap {
    public static final int[] cardStateMap;

    static {
        // Sized by State.values(), so every state's ordinal is a valid index.
        int[] iArr = new int[State.values().length];
        cardStateMap = iArr;
        try {
            iArr[State.Offline.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            cardStateMap[State.Connecting.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            cardStateMap[State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
