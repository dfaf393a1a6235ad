/*
 * Builds, once at class initialisation, two tables that turn an enum ordinal into a case number:
 * one for RenbeNoFragment.BatteryChartType and one for BatteryCacheData.SelectedTab. Each is sized
 * to its enum, and unlisted constants read 0.
 */
package io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment;

import io.mirilin.dalretia.storage.cache.data.BatteryCacheData;

public abstract class BatteryChartSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$intergrated_battery$fragment$RenbeNoFragment$BatteryChartType;
    public static final int[] $SwitchMap$io$mirilin$dalretia$storage$cache$data$BatteryCacheData$SelectedTab;

    static {
        int[] chartTypes = new int[RenbeNoFragment.BatteryChartType.values().length];
        // Each try catches NoSuchFieldError on its own, so a constant missing from the enum at run
        // time leaves only its own slot at 0 and the others still filled.
        try {
            chartTypes[RenbeNoFragment.BatteryChartType.REMAINING_POWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            chartTypes[RenbeNoFragment.BatteryChartType.INSTANTANEOUS_POWER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$intergrated_battery$fragment$RenbeNoFragment$BatteryChartType = chartTypes;
        int[] selectedTabs = new int[BatteryCacheData.SelectedTab.values().length];
        try {
            selectedTabs[BatteryCacheData.SelectedTab.REMAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            selectedTabs[BatteryCacheData.SelectedTab.POWER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$storage$cache$data$BatteryCacheData$SelectedTab = selectedTabs;
    }
}
