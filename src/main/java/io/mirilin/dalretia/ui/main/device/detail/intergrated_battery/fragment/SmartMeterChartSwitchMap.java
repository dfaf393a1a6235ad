/*
 * Maps each SmartMeterDetailFragment.SmartMeterChartType ordinal to a case number in a table
 * filled once during class initialisation.
 */
package io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment;

public abstract class SmartMeterChartSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$intergrated_battery$fragment$SmartMeterDetailFragment$SmartMeterChartType;

    static {
        // Sized by values().length so every ordinal is a valid index; any constant not listed
        // below stays 0, a value neither entry uses.
        int[] chartTypes = new int[SmartMeterDetailFragment.SmartMeterChartType.values().length];
        try {
            chartTypes[SmartMeterDetailFragment.SmartMeterChartType.ELECTRICITY_BALANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            chartTypes[SmartMeterDetailFragment.SmartMeterChartType.POWER_HISTORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$detail$intergrated_battery$fragment$SmartMeterDetailFragment$SmartMeterChartType = chartTypes;
    }
}
