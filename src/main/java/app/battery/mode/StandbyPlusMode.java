/*
 * Holds the Standby mode of the Plus family as one stateless shared value, a type distinct from
 * StandbyMode.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusControls;

/**
 * Stateless singleton for the Standby mode of the Dalleza Plus controls.
 */
public final class StandbyPlusMode extends BasePlusMode {

    static {
        // Makes sure the mode enum is initialized first
        NDDallezaPlusControls.UserOperationMode.Companion companion = NDDallezaPlusControls.UserOperationMode.Companion;
    }

    public static final StandbyPlusMode INSTANCE = new StandbyPlusMode();

    @Override
    public int getLabelResId() {
        // Same label resource as StandbyMode.
        return R.string.omron_standby_mode_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any instance of this final class passes, so equality is by type alone; null fails.
        if (!(o instanceof StandbyPlusMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant keeps the hash consistent with that equality.
        return 547474771;
    }

    @Override
    public String toString() {
        // Same text as StandbyMode.
        return "Standby";
    }
}
