/*
 * One click listener shared by the battery chart controls, choosing its behavior by the action
 * code given at construction. Codes 0 and 2 switch the RenbeNoFragment chart to remaining or
 * instantaneous power; code 1 calls stepDate forward, and every other code calls it backward.
 */
package app.renbeno;

import android.view.View;

import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.RenbeNoFragment;

public final class BatteryChartClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final RenbeNoFragment fragment;

    public BatteryChartClickListener(RenbeNoFragment renbeNoFragment, int action) {
        this.action = action;
        this.fragment = renbeNoFragment;
    }

    @Override
    public final void onClick(View view) {
        RenbeNoFragment renbeNoFragment = this.fragment;
        switch (this.action) {
            // The type is set first because showChartType is passed the value read back by
            // getChartType; the toggles are refreshed before the chart is shown.
            case 0:
                renbeNoFragment.setChartType(RenbeNoFragment.BatteryChartType.REMAINING_POWER);
                renbeNoFragment.updateChartToggleButtons();
                renbeNoFragment.showChartType(renbeNoFragment.getChartType());
                // Copies the shared date model's selected timestamp into the detail view model
                // after the switch.
                renbeNoFragment.getDetailViewModel().setTimestamp(renbeNoFragment.getSharedDateViewModel().getSelectedTimestamp());
                return;
            case 1:
                stepDate(renbeNoFragment, true);
                return;
            case 2:
                renbeNoFragment.setChartType(RenbeNoFragment.BatteryChartType.INSTANTANEOUS_POWER);
                renbeNoFragment.updateChartToggleButtons();
                renbeNoFragment.showChartType(renbeNoFragment.getChartType());
                renbeNoFragment.getDetailViewModel().setTimestamp(renbeNoFragment.getSharedDateViewModel().getSelectedTimestamp());
                return;
            // Covers 3 and any unexpected code alike, all treated as a backward step.
            default:
                stepDate(renbeNoFragment, false);
                return;
        }
    }

    // RenbeNoFragment has no date navigator: its date comes from SharedDateViewModel's
    // selectedDateStream, and which member stepped that date a day forward or back is not known.
    private static void stepDate(RenbeNoFragment renbeNoFragment, boolean forward) {
        throw new UnsupportedOperationException("date stepping: no date navigator in RenbeNoFragment");
    }
}
