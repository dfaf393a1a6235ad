package app.battery.ui;

import kotlin.jvm.functions.Function1;

import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.IntegratedBatteryActivity;

import kotlin.Unit;

/**
 * Publishes a picked date to the activity: index 0 from the date picker view, any other index
 * from the calendar dialog's confirmed selection.
 */
public final class IntegratedBatteryTimeCallback implements Function1 {

    public final IntegratedBatteryActivity activity;

    public final int index;

    public IntegratedBatteryTimeCallback(IntegratedBatteryActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        // Both sources deliver the timestamp in milliseconds.
        this.activity.updateDate(((Long) value).longValue());
        return Unit.INSTANCE;
    }
}
