/*
 * Singleton status identified only by its label resource.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;

/**
 * With no equals or hashCode override, instances compare by identity, so comparisons are
 * meaningful only through INSTANCE.
 */
public final class StgBatteryAutoStatus extends StgBatteryOperationStatus {
    public static final StgBatteryAutoStatus INSTANCE;

    static {
        // Reading the companion initializes the working status type before the instance.
        NDStgBatteryControls.WorkingOperationStatus.Companion companion = NDStgBatteryControls.WorkingOperationStatus.Companion;
        INSTANCE = new StgBatteryAutoStatus();
    }

    /**
     * Its label is a stg_battery-specific string.
     */
    @Override
    public int getLabelResId() {
        return R.string.stg_battery_auto_status_stg_battery_operation_status;
    }
}
