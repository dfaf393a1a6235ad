package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControls;

/**
 * Stateless singleton. It shares its label ID R.string.omron_standby_mode_id with StgBatteryStandbyStatus.
 */
public final class OmronStandbyMode extends OmronMode {
    public static final OmronStandbyMode INSTANCE;

    static {
        // Reading the companion initializes the operation mode type before the instance.
        NDKpGwbpAControls.UserOperationMode.Companion companion = NDKpGwbpAControls.UserOperationMode.Companion;
        INSTANCE = new OmronStandbyMode();
    }

    @Override
    public int getLabelResId() {
        return R.string.omron_standby_mode_id;
    }

    /**
     * Equality depends only on the type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OmronStandbyMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 507205557;
    }

    @Override
    public String toString() {
        return "Standby";
    }
}
