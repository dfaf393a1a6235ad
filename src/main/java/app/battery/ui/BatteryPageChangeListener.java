/*
 * Keeps the battery activity's date in step with paging: whenever ViewPager2 settles on a page,
 * the activity is told to update its date.
 */
package app.battery.ui;

import androidx.viewpager2.widget.ViewPager2;

import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.IntegratedBatteryActivity;
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel.SharedDateViewModel;

public final class BatteryPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final IntegratedBatteryActivity activity;

    public BatteryPageChangeListener(IntegratedBatteryActivity integratedBatteryActivity) {
        this.activity = integratedBatteryActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // The page position is ignored; the timestamp comes from the view model, so every page
        // gets the same selected value.
        activity.updateDate(activity.getViewModel().getSelectedTimestamp());
    }
}
