/*
 * Holds one static table, filled once at class load, that maps a BatteryCacheData.SelectedTab
 * ordinal to 1 for REMAIN and 2 for POWER. Any other tab reads 0.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.storage.cache.data.BatteryCacheData;

// Switch lookup table from BatteryCacheData.SelectedTab ordinals to case indices.
public abstract class BatteryTabOrderMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$storage$cache$data$BatteryCacheData$SelectedTab;

    static {
        int[] is = new int[BatteryCacheData.SelectedTab.values().length];
        // If REMAIN is missing at run time, the NoSuchFieldError is swallowed and its slot stays
        // 0.
        try {
            is[BatteryCacheData.SelectedTab.REMAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BatteryCacheData.SelectedTab.POWER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$storage$cache$data$BatteryCacheData$SelectedTab = is;
    }
}
