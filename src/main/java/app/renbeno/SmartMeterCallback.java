/*
 * Two-argument callback for SmartMeterDetailFragment whose behavior depends on the action code: 0
 * routes a pair of chart entries to the used and sold selections, and any other code forwards a
 * disallow-intercept flag to the fragment's scroll view. Each branch returns Unit.INSTANCE.
 */
package app.renbeno;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import app.chart.ChartEntry;
import kotlin.Unit;

import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.SmartMeterDetailFragment;

public final class SmartMeterCallback implements Function2 {
    public final int action;
    public final SmartMeterDetailFragment fragment;

    public SmartMeterCallback(SmartMeterDetailFragment smartMeterDetailFragment, int action) {
        this.action = action;
        this.fragment = smartMeterDetailFragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.action) {
            case 0:
                // These casts throw ClassCastException if the caller passes anything but
                // ChartEntry values.
                ChartEntry firstEntry = (ChartEntry) first;
                ChartEntry secondEntry = (ChartEntry) second;
                SmartMeterDetailFragment smartMeterDetailFragment = this.fragment;
                // When the chart is reversed, the second argument is bound to the first slot and the
                // first argument to the second.
                if (smartMeterDetailFragment.isChartReversed()) {
                    smartMeterDetailFragment.updateChartUsedSelection(secondEntry);
                    smartMeterDetailFragment.updateChartSoldSelection(firstEntry);
                } else {
                    smartMeterDetailFragment.updateChartUsedSelection(firstEntry);
                    smartMeterDetailFragment.updateChartSoldSelection(secondEntry);
                }
                return Unit.INSTANCE;
            default:
                // The arguments are expected as a Boolean and a Long; true stops the scroll view
                // and its ancestors from intercepting touches.
                boolean disallowIntercept = ((Boolean) first).booleanValue();
                ((Long) second).longValue();
                ViewGroup viewGroup = this.fragment.getScrollView();
                // With no scroll view there is nothing to notify, so the flag is dropped.
                if (viewGroup != null) {
                    viewGroup.requestDisallowInterceptTouchEvent(disallowIntercept);
                }
                return Unit.INSTANCE;
        }
    }
}
