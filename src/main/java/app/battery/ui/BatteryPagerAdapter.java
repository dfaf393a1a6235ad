/*
 * Supplies the two pages of the integrated battery screen to a ViewPager2. createFragment builds a
 * fresh page for each position and hands it the device uuid. The smart meter page also gets the
 * chart direction and end time, which are fixed when the adapter is made.
 */
package app.battery.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.IntegratedBatteryActivity;
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.RenbeNoFragment;
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.SmartMeterDetailFragment;

/**
 * Pages of the integrated battery screen: the battery at position 0, the smart meter at 1, both
 * for the same device.
 */
public final class BatteryPagerAdapter extends FragmentStateAdapter {

    public final String deviceUuid;

    public final boolean isChartReversed;

    public final long endTime;

    public BatteryPagerAdapter(IntegratedBatteryActivity activity, String deviceUuid, boolean isChartReversed, long endTime) {
        super(activity);
        this.deviceUuid = deviceUuid;
        this.isChartReversed = isChartReversed;
        this.endTime = endTime;
    }

    @Override
    public final Fragment createFragment(int position) {
        // The argument keys are the ones each page reads in onCreate.
        Bundle arguments = new Bundle();
        // Every page gets the uuid; only the branch for positions other than 0 adds the chart
        // arguments.
        arguments.putString("device_uuid", this.deviceUuid);
        Fragment fragment;
        if (position == 0) {
            fragment = new RenbeNoFragment();
        } else {
            arguments.putBoolean("is_chart_reversed", this.isChartReversed);
            arguments.putLong("end_time", this.endTime);
            fragment = new SmartMeterDetailFragment();
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // Fixed at two, so positions run 0 and 1.
        return 2;
    }
}
