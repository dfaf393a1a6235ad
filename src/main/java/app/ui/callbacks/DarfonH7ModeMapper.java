/*
 * Turns a raw H7 operation-mode string into its display option by resolving it through
 * NDDarfonH7Controls.OperationMode.fromMode and switching on the result.
 */
package app.ui.callbacks;

import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon.NDDarfonH7Controls;

import app.battery.mode.ModeParser;
import app.battery.mode.OperationMode;

public final class DarfonH7ModeMapper implements ModeParser {
    @Override
    public final OperationMode parseMode(String modeValue) {
        NDDarfonH7Controls.OperationMode mode = NDDarfonH7Controls.OperationMode.Companion.fromMode(modeValue);
        // BACKUP, SAVING_AC and TOU get their own options; any other constant falls back to
        // h7DefaultMode, and a null from fromMode would throw NullPointerException at this switch.
        switch (mode) {
            case BACKUP:
                return DarfonModeOption.h7BackupMode;
            case SAVING_AC:
                return DarfonModeOption.h7SavingAcMode;
            case TOU:
                return DarfonModeOption.h7TouMode;
            default:
                return DarfonModeOption.h7DefaultMode;
        }
    }
}
