package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;

/**
 * Singleton status. Its label ID R.string.charge_mode_base_operation_mode is the same one OmronChargeMode uses.
 */
public final class StgBatteryChargeStatus extends StgBatteryOperationStatus {
    public static final StgBatteryChargeStatus INSTANCE;

    static {
        // Reading the companion initializes the working status type before the instance.
        NDStgBatteryControls.WorkingOperationStatus.Companion companion = NDStgBatteryControls.WorkingOperationStatus.Companion;
        INSTANCE = new StgBatteryChargeStatus();
    }

    @Override
    public int getLabelResId() {
        return R.string.charge_mode_base_operation_mode;
    }
}
