/*
 * Click listener for the Modbus control menu, chosen by type. Types 0 and 1 pass a
 * ModbusChargerControlAction of the same type to runAction, and that action selects CHARGE for 0
 * and STANDBY for 1. Any other type dismisses the menu.
 */
package ui.selrero;

import android.view.View;

import io.mirilin.dalretia.ui.main.device.controlmenu.selrero.modbus.ModbusSelreRoControlMenuView;

public final class ModbusChargerClickListener implements View.OnClickListener {
    public final int type;
    public final ModbusSelreRoControlMenuView view;

    public ModbusChargerClickListener(ModbusSelreRoControlMenuView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                view.runAction(new ModbusChargerControlAction(view, 0));
                break;
            }
            case 1: {
                view.runAction(new ModbusChargerControlAction(view, 1));
                break;
            }
            default: {
                view.dismiss();
                break;
            }
        }
    }
}
