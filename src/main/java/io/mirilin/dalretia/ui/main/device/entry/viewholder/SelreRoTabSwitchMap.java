/*
 * Maps each SelreRo tab ordinal to a case number, REMAIN 1 and POWER 2, with 0 for any other tab.
 * The array is sized by SelectedTab.values(), so every ordinal indexes it.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData;

public abstract class SelreRoTabSwitchMap {
    public static final int[] selectedTabMap;

    static {
        int[] iArr = new int[SelreRoCacheData.SelectedTab.values().length];
        selectedTabMap = iArr;
        try {
            iArr[SelreRoCacheData.SelectedTab.REMAIN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            selectedTabMap[SelreRoCacheData.SelectedTab.POWER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
