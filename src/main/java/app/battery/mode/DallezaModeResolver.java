package app.battery.mode;

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaControls;

/**
 * Maps an Dalleza user-operation string to a mode singleton, and never throws.
 */
public final class DallezaModeResolver implements ModeParser {

    @Override
    public OperationMode parseMode(String nsValue) {

        try {
            final NDDallezaControls.UserOperationMode ecValue = NDDallezaControls.UserOperationMode.Companion.fromStatus(nsValue);

            // A value this switch does not list falls to the default and yields
            // StgBatteryOtherStatus.
            switch (ecValue) {
                case CHARGING:
                    return ChargeMode.INSTANCE;
                case STANDBY:
                    return StandbyMode.INSTANCE;
                case DISCHARGING:
                    return DischargeMode.INSTANCE;
                case AUTO_SELLING:
                    return AutoSellingMode.INSTANCE;
                case AUTO_GREEN:
                    return AutoGreenMode.INSTANCE;
                default:
                    return StgBatteryOtherStatus.INSTANCE;
            }
        } catch (Exception e) {
            return StgBatteryOtherStatus.INSTANCE;
        }

    }

}
