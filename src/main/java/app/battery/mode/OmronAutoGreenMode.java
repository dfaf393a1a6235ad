/*
 * Stateless singleton that OmronModeParser returns for the AUTO_GREEN operation mode, shared
 * through INSTANCE.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControls;

public final class OmronAutoGreenMode extends OmronMode {
    public static final OmronAutoGreenMode INSTANCE;

    static {
        // Reading the companion initializes the operation mode type before the instance.
        NDKpGwbpAControls.UserOperationMode.Companion companion = NDKpGwbpAControls.UserOperationMode.Companion;
        INSTANCE = new OmronAutoGreenMode();
    }

    /**
     * Unlike the auto-eco and auto-backup modes, its label is the shared
     * auto_green_mode_base_operation_mode string rather than an omron_-prefixed one.
     */
    @Override
    public int getLabelResId() {
        return R.string.auto_green_mode_base_operation_mode;
    }

    /**
     * Type-only equality, matching the constant hashCode, since there is no state to compare.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OmronAutoGreenMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1695496604;
    }

    @Override
    public String toString() {
        return "AutoGreen";
    }
}
