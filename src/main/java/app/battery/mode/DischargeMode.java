/*
 * Holds the Discharge mode of the non-Plus family as one stateless value, which
 * DallezaModeResolver returns for DISCHARGING.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaControls;

/**
 * Stateless singleton for the Discharge user mode of the Dalleza controls.
 */
public final class DischargeMode extends BaseOperationMode {

    static {
        // Makes sure the mode enum is initialized first
        NDDallezaControls.UserOperationMode.Companion companion = NDDallezaControls.UserOperationMode.Companion;
    }

    public static final DischargeMode INSTANCE = new DischargeMode();

    @Override
    public int getLabelResId() {
        return R.string.discharge_mode_base_operation_mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality depends only on class, so every DischargeMode instance equals the shared one;
        // null returns false here.
        if (!(o instanceof DischargeMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed constant, consistent with that class-only equality.
        return -1129786654;
    }

    @Override
    public String toString() {
        // Same text as DischargePlusMode.
        return "Discharge";
    }
}
