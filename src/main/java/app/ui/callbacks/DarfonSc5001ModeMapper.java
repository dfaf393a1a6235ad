/*
 * Turns a raw SC5001 operation-mode string into its display option by resolving it through
 * NDDarfonSC5001Controls.OperationMode.fromMode.
 */
package app.ui.callbacks;

import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon.NDDarfonSC5001Controls;

import app.battery.mode.ModeParser;
import app.battery.mode.OperationMode;

public final class DarfonSc5001ModeMapper implements ModeParser {
    @Override
    public final OperationMode parseMode(String modeValue) {
        NDDarfonSC5001Controls.OperationMode mode =
                NDDarfonSC5001Controls.OperationMode.Companion.fromMode(modeValue);

        // BACKUP and RESIDENTIAL map to their own options and every other constant to
        // sc5001DefaultMode; a null result would throw NullPointerException here.
        switch (mode) {
            case BACKUP:
                return DarfonModeOption.sc5001BackupMode;
            case RESIDENTIAL:
                return DarfonModeOption.sc5001ResidentialMode;
            default:
                return DarfonModeOption.sc5001DefaultMode;
        }
    }
}
