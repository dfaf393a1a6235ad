/*
 * Builds a lookup table indexed by SolarPowerCardCacheData.SelectedTab ordinal: CURRENT gives 1,
 * TODAY gives 2, and any other tab stays 0. Each entry is guarded so that a missing constant does
 * not stop the class from loading.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.storage.cache.data.SolarPowerCardCacheData;

public abstract class SolarPowerTabSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$storage$cache$data$SolarPowerCardCacheData$SelectedTab;

    static {
        int[] tabMap = new int[SolarPowerCardCacheData.SelectedTab.values().length];
        try {
            tabMap[SolarPowerCardCacheData.SelectedTab.CURRENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabMap[SolarPowerCardCacheData.SelectedTab.TODAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$storage$cache$data$SolarPowerCardCacheData$SelectedTab = tabMap;
    }
}
