/*
 * Stateless singleton that OmronModeParser returns for the AUTO_BACKUP operation mode; callers use
 * INSTANCE rather than building new objects.
 */
package app.battery.mode;

import io.mirilin.dalretia.R;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControls;

public final class OmronAutoBackupMode extends OmronMode {
    public static final OmronAutoBackupMode INSTANCE;

    static {
        // Reading the companion initializes the operation mode type before the instance.
        NDKpGwbpAControls.UserOperationMode.Companion companion = NDKpGwbpAControls.UserOperationMode.Companion;
        INSTANCE = new OmronAutoBackupMode();
    }

    @Override
    public int getLabelResId() {
        return R.string.omron_auto_backup_mode_omron_mode;
    }

    /**
     * Any two instances are equal since the class holds no state, and the constant hashCode keeps
     * hashing consistent with that.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OmronAutoBackupMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 861888073;
    }

    /**
     * Returns the bare mode name, without the class prefix.
     */
    @Override
    public String toString() {
        return "AutoBackup";
    }
}
