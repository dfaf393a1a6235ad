/*
 * Singleton status for the restart state, defined only by its label resource.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;

/**
 * Without equals or hashCode overrides, comparisons are by identity, so code should use INSTANCE.
 */
public final class StgBatteryRestartStatus extends StgBatteryOperationStatus {
    public static final StgBatteryRestartStatus INSTANCE;

    static {
        // Reading the companion initializes the working status type before the instance.
        NDStgBatteryControls.WorkingOperationStatus.Companion companion = NDStgBatteryControls.WorkingOperationStatus.Companion;
        INSTANCE = new StgBatteryRestartStatus();
    }

    /**
     * Uses a stg_battery-specific label string.
     */
    @Override
    public int getLabelResId() {
        return R.string.stg_battery_restart_status_stg_battery_operation_status;
    }
}
