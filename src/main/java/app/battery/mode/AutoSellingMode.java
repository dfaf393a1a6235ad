/*
 * Holds the AutoSelling mode of the non-Plus family as one stateless value, which
 * DallezaModeResolver returns for AUTO_SELLING.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaControls;

/**
 * Stateless singleton for the AutoSelling user mode of the Dalleza controls.
 */
public final class AutoSellingMode extends BaseOperationMode {

    static {
        // Makes sure the mode enum is initialized first
        NDDallezaControls.UserOperationMode.Companion companion = NDDallezaControls.UserOperationMode.Companion;
    }

    /**
     * Constructed during class initialization, after the static block, because static initializers
     * run in order.
     */
    public static final AutoSellingMode INSTANCE = new AutoSellingMode();

    @Override
    public int getLabelResId() {
        return R.string.auto_selling_mode_base_operation_mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any AutoSellingMode object passes, so equality is by class alone; null fails here.
        if (!(o instanceof AutoSellingMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The constant hash matches class-based equality.
        return 217300161;
    }

    @Override
    public String toString() {
        return "AutoSelling";
    }

}
