/*
 * Singleton status that OmronModeParser returns for unrecognised or unparseable status strings.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;

public final class StgBatteryOtherStatus extends StgBatteryOperationStatus {
    public static final StgBatteryOtherStatus INSTANCE;

    static {
        // Reading the companion initializes the working status type before the instance.
        NDStgBatteryControls.WorkingOperationStatus.Companion companion = NDStgBatteryControls.WorkingOperationStatus.Companion;
        INSTANCE = new StgBatteryOtherStatus();
    }

    /**
     * Its label is the others_plus_mode_base_plus_mode string, not a stg_battery-specific one;
     * equality is by identity since nothing is overridden.
     */
    @Override
    public int getLabelResId() {
        return R.string.others_plus_mode_base_plus_mode;
    }
}
