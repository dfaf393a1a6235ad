/*
 * Builds a lookup table indexed by SmartMeterCardCacheData.SelectedTab ordinal: CURRENT gives 1,
 * TODAY gives 2, and any other tab keeps 0. A constant missing at run time is skipped, leaving its
 * slot at 0.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.storage.cache.data.SmartMeterCardCacheData;

public abstract class SmartMeterTabSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$storage$cache$data$SmartMeterCardCacheData$SelectedTab;

    static {
        int[] tabMap = new int[SmartMeterCardCacheData.SelectedTab.values().length];
        try {
            tabMap[SmartMeterCardCacheData.SelectedTab.CURRENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabMap[SmartMeterCardCacheData.SelectedTab.TODAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$storage$cache$data$SmartMeterCardCacheData$SelectedTab = tabMap;
    }
}
