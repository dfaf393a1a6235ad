/*
 * Builds a lookup table for a switch over BatteryCacheData.SelectedTab. It is indexed by the
 * constant's ordinal: REMAIN gives 1, POWER gives 2, and any other tab keeps the default 0.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.storage.cache.data.BatteryCacheData;

public abstract class BatteryTabSwitchMap2 {
    public static final int[] $SwitchMap$io$mirilin$dalretia$storage$cache$data$BatteryCacheData$SelectedTab;

    static {
        int[] tabMap = new int[BatteryCacheData.SelectedTab.values().length];
        // If the enum present at run time lacks this constant, the NoSuchFieldError is caught and
        // the slot stays 0, so class initialization still succeeds.
        try {
            tabMap[BatteryCacheData.SelectedTab.REMAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabMap[BatteryCacheData.SelectedTab.POWER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$storage$cache$data$BatteryCacheData$SelectedTab = tabMap;
    }
}
