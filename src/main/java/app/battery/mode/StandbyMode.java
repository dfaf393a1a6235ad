package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaControls;

/**
 * Stateless singleton for the Standby user mode of the Dalleza controls.
 */
public final class StandbyMode extends BaseOperationMode {

    static {
        // Makes sure the mode enum is initialized first
        NDDallezaControls.UserOperationMode.Companion companion = NDDallezaControls.UserOperationMode.Companion;
    }

    /**
     * Created after the static block, so the companion is loaded first.
     */
    public static final StandbyMode INSTANCE = new StandbyMode();

    @Override
    public int getLabelResId() {
        // Shares this label resource with StandbyPlusMode.
        return R.string.omron_standby_mode_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any StandbyMode counts as equal, since the class holds no state.
        if (!(o instanceof StandbyMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with equals treating all instances as one.
        return -1732998963;
    }

    @Override
    public String toString() {
        return "Standby";
    }
}
