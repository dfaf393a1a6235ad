/*
 * Stateless singleton that OmronModeParser returns for the AUTO_ECO operation mode, shared through
 * INSTANCE.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControls;

public final class OmronAutoEcoMode extends OmronMode {
    public static final OmronAutoEcoMode INSTANCE;

    static {
        // Reading the companion initializes the operation mode type before the instance.
        NDKpGwbpAControls.UserOperationMode.Companion companion = NDKpGwbpAControls.UserOperationMode.Companion;
        INSTANCE = new OmronAutoEcoMode();
    }

    /**
     * The label uses an omron_-prefixed string, like the auto-backup mode.
     */
    @Override
    public int getLabelResId() {
        return R.string.omron_auto_eco_mode_omron_mode;
    }

    /**
     * Equality is by type only: the class has no fields, so every OmronAutoEcoMode matches, and
     * hashCode is a fixed constant to agree with that.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OmronAutoEcoMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1758184554;
    }

    @Override
    public String toString() {
        return "AutoEco";
    }
}
