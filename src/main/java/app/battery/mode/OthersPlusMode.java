/*
 * Holds the Others mode of the Plus family as one stateless shared value with its own label
 * resource.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusControls;

/**
 * Stateless singleton for the Others mode of the Dalleza Plus controls.
 */
public final class OthersPlusMode extends BasePlusMode {

    static {
        // Makes sure the mode enum is initialized first
        NDDallezaPlusControls.UserOperationMode.Companion companion = NDDallezaPlusControls.UserOperationMode.Companion;
    }

    /**
     * Created after the static block runs, since static initializers execute in textual order.
     */
    public static final OthersPlusMode INSTANCE = new OthersPlusMode();

    @Override
    public int getLabelResId() {
        return R.string.others_plus_mode_base_plus_mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only the class matters, so all instances are equal and null yields false.
        if (!(o instanceof OthersPlusMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed constant, consistent with that equality.
        return 1427364861;
    }

    @Override
    public String toString() {
        return "Others";
    }
}
