/*
 * Turns a Dalleza Plus status string into a shared mode instance by first converting it to the
 * UserOperationMode enum with fromStatus and then switching on that constant. Six constants get
 * their own instance; every other outcome, including a failed conversion, becomes OthersPlusMode.
 */
package app.battery.mode;

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusControls;

/**
 * Maps an Dalleza Plus status string to a singleton mode.
 */
public final class DallezaModeParser implements ModeParser {

    @Override
    public final OperationMode parseMode(String status) {
        OperationMode result;
        try {
            // A null from fromStatus makes this switch throw NullPointerException, which the catch
            // below turns into OthersPlusMode like any other Exception.
            switch (NDDallezaPlusControls.UserOperationMode.Companion.fromStatus(status)) {
                case CHARGING:
                    result = ChargePlusMode.INSTANCE;
                    break;
                case DISCHARGING:
                    result = DischargePlusMode.INSTANCE;
                    break;
                case STANDBY:
                    result = StandbyPlusMode.INSTANCE;
                    break;
                case AUTO_SELLING:
                    result = AutoSellingPlusMode.INSTANCE;
                    break;
                case AUTO_GREEN:
                    result = AutoGreenPlusMode.INSTANCE;
                    break;
                case AUTO_FULL_GREEN:
                    result = AutoFullGreenPlusMode.INSTANCE;
                    break;
                default:
                    result = OthersPlusMode.INSTANCE;
            }
        } catch (Exception ex) {
            result = OthersPlusMode.INSTANCE;
        }
        return result;
    }
}
