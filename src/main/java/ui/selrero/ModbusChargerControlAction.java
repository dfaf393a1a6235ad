/*
 * Deferred control command for the Modbus menu. invoke() builds a control config through
 * ModbusSelreRoControlConfig.Companion, hands it to the view model's execControl and returns Unit
 * to satisfy Function0.
 */
package ui.selrero;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import io.mirilin.dalretia.ui.main.device.controlmenu.selrero.modbus.ModbusSelreRoControlMenuView;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec.SelreRoControlOptions;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec.ModbusSelreRoControlConfig;

public final class ModbusChargerControlAction implements Function0 {
    public final int type;
    public final ModbusSelreRoControlMenuView view;

    public ModbusChargerControlAction(ModbusSelreRoControlMenuView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                view.getViewModel().execControl(ModbusSelreRoControlConfig.Companion.createControlConfig(SelreRoControlOptions.CHARGE));
                return Unit.INSTANCE;
            }
            // Every type other than 0, not just 1, falls into this branch and sends STANDBY.
            default: {
                view.getViewModel().execControl(ModbusSelreRoControlConfig.Companion.createControlConfig(SelreRoControlOptions.STANDBY));
                return Unit.INSTANCE;
            }
        }
    }
}
