package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;

/**
 * Singleton status. Its label ID R.string.omron_standby_mode_id is the same one OmronStandbyMode uses.
 */
public final class StgBatteryStandbyStatus extends StgBatteryOperationStatus {
    public static final StgBatteryStandbyStatus INSTANCE;

    static {
        // Reading the companion initializes the working status type before the instance.
        NDStgBatteryControls.WorkingOperationStatus.Companion companion = NDStgBatteryControls.WorkingOperationStatus.Companion;
        INSTANCE = new StgBatteryStandbyStatus();
    }

    @Override
    public int getLabelResId() {
        return R.string.omron_standby_mode_id;
    }
}
