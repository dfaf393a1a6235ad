/*
 * Shows the SC5001 battery control menu. bindContentView binds three buttons from the SC5001
 * layout. The backup and residential buttons send their NDDarfonSC5001ControlConfig value to the
 * view model's execControl inside runAction. The cancel button calls dismiss.
 */
package io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.contromenu

import android.content.Context
import android.view.View
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon.NDDarfonSC5001ControlConfig

class SC5001BatteryControlMenuView(context: Context) :
    BaseControlMenuView<SC5001BatteryControlMenuViewModel, NDDarfonSC5001ControlConfig, NDStgBatteryDashboardInfo>(
        context
    ) {

    override fun getContentLayoutId(): Int = R.layout.view_ndstg_sc500_battery_control_menu

    /**
     * These buttons stay uninitialized until bindContentView runs, and the ids must exist in
     * view_ndstg_sc500_battery_control_menu.
     */
    private lateinit var backup: TextButton
    private lateinit var residential: TextButton
    private lateinit var cancel: TextButton

    override fun bindContentView(contentView: View) {
        backup = contentView.findViewById(R.id.menu_backup)
        residential = contentView.findViewById(R.id.menu_residential)
        cancel = contentView.findViewById(R.id.menu_cancel)

        backup.setOnClickListener {
            runAction { viewModel.execControl(NDDarfonSC5001ControlConfig.BACKUP) }
        }

        residential.setOnClickListener {
            runAction { viewModel.execControl(NDDarfonSC5001ControlConfig.RESIDENTIAL) }
        }

        cancel.setOnClickListener {
            // dismiss menu
            dismiss()
        }
    }
}
