/*
 * Stateless singleton that OmronModeParser returns for the DISCHARGING operation mode.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControls;

/**
 * Stateless singleton. It shares its label ID R.string.discharge_mode_base_operation_mode with StgBatteryDischargeStatus.
 */
public final class OmronDischargeMode extends OmronMode {
    public static final OmronDischargeMode INSTANCE;

    static {
        // Reading the companion initializes the operation mode type before the instance.
        NDKpGwbpAControls.UserOperationMode.Companion companion = NDKpGwbpAControls.UserOperationMode.Companion;
        INSTANCE = new OmronDischargeMode();
    }

    /**
     * The label ID is the generic discharge string rather than an omron_-prefixed one.
     */
    @Override
    public int getLabelResId() {
        return R.string.discharge_mode_base_operation_mode;
    }

    /**
     * Every OmronDischargeMode equals every other, because the class carries no fields; hashCode
     * returns one fixed value so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OmronDischargeMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -71858230;
    }

    /**
     * Returns the bare mode name, without the class prefix.
     */
    @Override
    public String toString() {
        return "Discharge";
    }
}
