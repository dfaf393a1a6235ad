package app.renbeno;

import android.view.View;

import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.RenbeNoFragment;
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel.SharedDateViewModel;

/**
 * One listener class serves four buttons, chosen by the action code given at construction.
 */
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
        // 0 picks remaining power, 2 instantaneous power, 1 steps the date forward, and any other
        // value steps it back.
        switch (this.action) {
            case 0:
                RenbeNoFragment.BatteryChartType batteryChartType = RenbeNoFragment.BatteryChartType.REMAINING_POWER;
                // The type is set before the selection refresh and chart setup, which both read
                // it, and data is fetched for the shared selected date last.
                renbeNoFragment.selectedChartType = batteryChartType;
                renbeNoFragment.refreshChartTypeSelection();
                renbeNoFragment.setupChart(renbeNoFragment.selectedChartType);
                renbeNoFragment.getBatteryViewModel().fetchData(((SharedDateViewModel) renbeNoFragment.sharedDateViewModelLazy.getValue()).getSelectedDate());
                return;
            case 1:
                renbeNoFragment.dateNavigator.showNext();
                return;
            case 2:
                RenbeNoFragment.BatteryChartType batteryChartType2 = RenbeNoFragment.BatteryChartType.INSTANTANEOUS_POWER;
                renbeNoFragment.selectedChartType = batteryChartType2;
                renbeNoFragment.refreshChartTypeSelection();
                renbeNoFragment.setupChart(renbeNoFragment.selectedChartType);
                renbeNoFragment.getBatteryViewModel().fetchData(((SharedDateViewModel) renbeNoFragment.sharedDateViewModelLazy.getValue()).getSelectedDate());
                return;
            default:
                renbeNoFragment.dateNavigator.showPrevious();
                return;
        }
    }
}
