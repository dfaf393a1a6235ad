package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;

/**
 * Singleton status for rapid charging. No label of its own is known, so it shows the charging
 * label 2131886322.
 */
public final class StgBatteryRapidChargeStatus extends StgBatteryOperationStatus {
    public static final StgBatteryRapidChargeStatus INSTANCE;

    static {
        // Reading the companion initializes the working status type before the instance.
        NDStgBatteryControls.WorkingOperationStatus.Companion companion = NDStgBatteryControls.WorkingOperationStatus.Companion;
        INSTANCE = new StgBatteryRapidChargeStatus();
    }

    @Override
    public int getLabelResId() {
        return R.string.charge_mode_base_operation_mode;
    }
}
