/*
 * Builds two ordinal-to-case tables: one for the selected HVSmartMeterCardCacheData tab (DEMAND 1,
 * TODAY 2) and one for card state (Offline 1, Connecting 2, Error 3). Any constant not listed
 * reads 0.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.storage.cache.data.HVSmartMeterCardCacheData;
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State;

public abstract class HVMeterCardStateSwitchMap {
    public static final int[] cardStateMap;
    public static final int[] selectedTabMap;

    static {
        int[] iArr = new int[HVSmartMeterCardCacheData.SelectedTab.values().length];
        selectedTabMap = iArr;
        try {
            iArr[HVSmartMeterCardCacheData.SelectedTab.DEMAND.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            selectedTabMap[HVSmartMeterCardCacheData.SelectedTab.TODAY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        // Sized by State.values(); Setting and any other unlisted state keep 0 here, unlike the
        // card state tables that give Setting case 4.
        int[] iArr2 = new int[State.values().length];
        cardStateMap = iArr2;
        try {
            iArr2[State.Offline.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            cardStateMap[State.Connecting.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            cardStateMap[State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError unused5) {
        }
    }
}
