/*
 * Holds the Discharge mode of the Plus family as one stateless shared value, a type apart from
 * DischargeMode.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusControls;

/**
 * Stateless singleton for the Discharge mode of the Dalleza Plus controls.
 */
public final class DischargePlusMode extends BasePlusMode {

    static {
        // Makes sure the mode enum is initialized first
        NDDallezaPlusControls.UserOperationMode.Companion companion = NDDallezaPlusControls.UserOperationMode.Companion;
    }

    /**
     * Built once during class initialization, after the static block.
     */
    public static final DischargePlusMode INSTANCE = new DischargePlusMode();

    @Override
    public int getLabelResId() {
        // Shares DischargeMode's label resource.
        return R.string.discharge_mode_base_operation_mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Since the class is final, passing instanceof means the same class; every instance then
        // equals every other.
        if (!(o instanceof DischargePlusMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -27849240;
    }

    @Override
    public String toString() {
        // Identical to DischargeMode's text.
        return "Discharge";
    }
}
