/*
 * Turns a battery working-status string into a status singleton by first converting it to the
 * WorkingOperationStatus enum, then switching on that enum. Any exception along the way yields
 * StgBatteryOtherStatus instead of propagating.
 */
package app.battery.mode;

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;

public final class OperationStatusResolver implements ModeParser {

    @Override
    public OperationMode parseMode(String nsValue) {
        try {
            // If fromStatus throws, or returns null so that the switch throws
            // NullPointerException, the catch below handles it.
            NDStgBatteryControls.WorkingOperationStatus ecValue = NDStgBatteryControls.WorkingOperationStatus.Companion.fromStatus(nsValue);

            // Any status this switch does not list, such as one added to the enum later, falls to
            // the default and yields StgBatteryOtherStatus.
            switch (ecValue) {
                // For example, a string that fromStatus maps to RAPID_CHARGING yields
                // StgBatteryRapidChargeStatus.
                case RAPID_CHARGING:
                    return StgBatteryRapidChargeStatus.INSTANCE;
                case STANDBY:
                    return StgBatteryStandbyStatus.INSTANCE;
                case CHARGING:
                    return StgBatteryChargeStatus.INSTANCE;
                case DISCHARGING:
                    return StgBatteryDischargeStatus.INSTANCE;
                case AUTO:
                    return StgBatteryAutoStatus.INSTANCE;
                default:
                    return StgBatteryOtherStatus.INSTANCE;
            }
        } catch (Exception e) {
            return StgBatteryOtherStatus.INSTANCE;
        }
    }

}
