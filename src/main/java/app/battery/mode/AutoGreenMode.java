/*
 * Holds the AutoGreen mode of the non-Plus family as one stateless shared value, which
 * DallezaModeResolver returns for AUTO_GREEN.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaControls;

/**
 * Stateless singleton for the AutoGreen user mode of the Dalleza controls.
 */
public final class AutoGreenMode extends BaseOperationMode {

    static {
        // Makes sure the mode enum is initialized first
        NDDallezaControls.UserOperationMode.Companion companion = NDDallezaControls.UserOperationMode.Companion;
    }

    public static final AutoGreenMode INSTANCE = new AutoGreenMode();

    @Override
    public int getLabelResId() {
        return R.string.auto_green_mode_base_operation_mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so passing this check means the same class, and every instance
        // equals every other.
        if (!(o instanceof AutoGreenMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed constant keeps hashCode consistent with that equals.
        return 637568180;
    }

    @Override
    public String toString() {
        return "AutoGreen";
    }
}
