package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControls;

/**
 * Stateless singleton. It shares its label ID R.string.charge_mode_base_operation_mode with StgBatteryChargeStatus.
 */
public final class OmronChargeMode extends OmronMode {
    public static final OmronChargeMode INSTANCE;

    static {
        // Reading the companion initializes the operation mode type before the instance.
        NDKpGwbpAControls.UserOperationMode.Companion companion = NDKpGwbpAControls.UserOperationMode.Companion;
        INSTANCE = new OmronChargeMode();
    }

    @Override
    public int getLabelResId() {
        return R.string.charge_mode_base_operation_mode;
    }

    /**
     * Equality depends only on the type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OmronChargeMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 2041068716;
    }

    @Override
    public String toString() {
        return "Charge";
    }
}
