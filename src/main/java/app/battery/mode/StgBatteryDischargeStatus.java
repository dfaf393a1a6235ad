package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;

/**
 * Singleton status. Its label ID R.string.discharge_mode_base_operation_mode is the same one OmronDischargeMode uses.
 */
public final class StgBatteryDischargeStatus extends StgBatteryOperationStatus {
    public static final StgBatteryDischargeStatus INSTANCE;

    static {
        // Reading the companion initializes the working status type before the instance.
        NDStgBatteryControls.WorkingOperationStatus.Companion companion = NDStgBatteryControls.WorkingOperationStatus.Companion;
        INSTANCE = new StgBatteryDischargeStatus();
    }

    @Override
    public int getLabelResId() {
        return R.string.discharge_mode_base_operation_mode;
    }
}
