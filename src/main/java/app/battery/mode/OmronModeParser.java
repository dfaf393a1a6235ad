/*
 * Turns a status string into an operation mode by converting it with UserOperationMode.fromStatus
 * and switching on the result. Six recognised constants map to matching Omron*Mode instances;
 * anything else, including a failed conversion, maps to StgBatteryOtherStatus.
 */
package app.battery.mode;

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControls;

public final class OmronModeParser implements ModeParser {

    @Override
    public final OperationMode parseMode(String status) {
        OperationMode result;
        try {
            switch (NDKpGwbpAControls.UserOperationMode.Companion.fromStatus(status)) {
                case CHARGING:
                    result = OmronChargeMode.INSTANCE;
                    break;
                case DISCHARGING:
                    result = OmronDischargeMode.INSTANCE;
                    break;
                case STANDBY:
                    result = OmronStandbyMode.INSTANCE;
                    break;
                case AUTO_ECO:
                    result = OmronAutoEcoMode.INSTANCE;
                    break;
                case AUTO_GREEN:
                    result = OmronAutoGreenMode.INSTANCE;
                    break;
                case AUTO_BACKUP:
                    result = OmronAutoBackupMode.INSTANCE;
                    break;
                // The fallback is StgBatteryOtherStatus, not an OmronMode subclass, so callers
                // cannot assume the result is an OmronMode.
                default:
                    result = StgBatteryOtherStatus.INSTANCE;
            }
        } catch (Exception ex) {
            // A null from fromStatus also lands here, because switching on a null enum throws
            // NullPointerException.
            result = StgBatteryOtherStatus.INSTANCE;
        }
        return result;
    }
}
