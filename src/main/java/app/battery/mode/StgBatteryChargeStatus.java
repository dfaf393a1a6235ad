package app.battery.mode;

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;

/**
 * Singleton status. Its label ID 2131886322 is the same one OmronChargeMode uses.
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
        return 2131886322;
    }
}
