/*
 * Holds the AutoSelling mode of the Plus family as one stateless shared value; it is a different
 * type from AutoSellingMode.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusControls;

/**
 * Stateless singleton for the AutoSelling mode of the Dalleza Plus controls.
 */
public final class AutoSellingPlusMode extends BasePlusMode {

    static {
        // Makes sure the mode enum is initialized first
        NDDallezaPlusControls.UserOperationMode.Companion companion = NDDallezaPlusControls.UserOperationMode.Companion;
    }

    public static final AutoSellingPlusMode INSTANCE = new AutoSellingPlusMode();

    @Override
    public int getLabelResId() {
        // Uses the same label resource as AutoSellingMode.
        return R.string.auto_selling_mode_base_operation_mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // All instances of this final class compare equal; null and AutoSellingMode objects do
        // not.
        if (!(o instanceof AutoSellingPlusMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed value, consistent with class-only equality.
        return -1677767097;
    }

    @Override
    public String toString() {
        return "AutoSelling";
    }
}
