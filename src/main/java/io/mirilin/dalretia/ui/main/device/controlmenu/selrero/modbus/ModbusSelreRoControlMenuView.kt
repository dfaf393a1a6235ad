package io.mirilin.dalretia.ui.main.device.controlmenu.selrero.modbus

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec.ModbusSelreRoControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec.NDMoritecMEVSDashboardInfo
import ui.selrero.ModbusChargerClickListener

/**
 * Control menu for the Modbus EV charger: charge, standby and cancel.
 */
class ModbusSelreRoControlMenuView(context: Context) :
    BaseControlMenuView<ModbusSelreRoControlMenuViewModel, ModbusSelreRoControlConfig, NDMoritecMEVSDashboardInfo>(
        context
    ) {
    lateinit var charge: TextButton
    lateinit var standby: TextButton
    lateinit var cancel: TextButton

    @LayoutRes
    override fun getContentLayoutId(): Int = R.layout.view_control_menu_modbus_selrero

    override fun bindContentView(view: View) {
        charge = view.requireViewById<TextButton>(R.id.btn_charge)
        standby = view.requireViewById<TextButton>(R.id.btn_standby)
        cancel = view.requireViewById<TextButton>(R.id.btn_cancel)

        // 0 charges, 1 stands by, any other index closes the menu.
        charge.setOnClickListener(ModbusChargerClickListener(this, 0))
        standby.setOnClickListener(ModbusChargerClickListener(this, 1))
        cancel.setOnClickListener(ModbusChargerClickListener(this, 2))
    }
}
