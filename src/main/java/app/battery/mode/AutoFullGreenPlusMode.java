/*
 * Represents the AutoFullGreen choice among the Plus modes as a single shared, stateless value.
 * Callers read its label resource, and any two instances of the class compare equal.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusControls;

/**
 * Stateless singleton for the AutoFullGreen mode of the Dalleza Plus controls.
 */
public final class AutoFullGreenPlusMode extends BasePlusMode {

    static {
        // Makes sure the mode enum is initialized first
        NDDallezaPlusControls.UserOperationMode.Companion companion = NDDallezaPlusControls.UserOperationMode.Companion;
    }

    /**
     * Built after the static block runs, since static initializers execute in textual order.
     */
    public static final AutoFullGreenPlusMode INSTANCE = new AutoFullGreenPlusMode();

    @Override
    public int getLabelResId() {
        return R.string.auto_full_green_plus_mode_base_plus_mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Null also fails this test, so equals(null) is false.
        if (!(o instanceof AutoFullGreenPlusMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1910457621;
    }

    @Override
    public String toString() {
        return "AutoFullGreen";
    }
}
