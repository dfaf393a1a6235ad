/*
 * Shows the H7 battery control menu. bindContentView looks up four buttons in the layout named by
 * getContentLayoutId. Each of the three mode buttons sends its NDDarfonH7ControlConfig value to
 * the view model's execControl, wrapped in runAction from BaseControlMenuView. The cancel button
 * calls dismiss instead of sending a control.
 */
package io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.contromenu

import android.content.Context
import android.view.View
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon.NDDarfonH7ControlConfig

class H7BatteryControlMenuView(context: Context) :
    BaseControlMenuView<H7BatteryControlMenuViewModel, NDDarfonH7ControlConfig, NDStgBatteryDashboardInfo>(
        context
    ) {

    override fun getContentLayoutId(): Int = R.layout.view_ndstg_h7_battery_control_menu

    /**
     * These lateinit buttons are set only in bindContentView, so reading one before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var backup: TextButton
    private lateinit var savingAC: TextButton
    private lateinit var tou: TextButton
    private lateinit var cancel: TextButton

    /**
     * The four ids must exist in view_ndstg_h7_battery_control_menu, or the lookups cannot bind
     * the buttons.
     */
    override fun bindContentView(contentView: View) {
        backup = contentView.findViewById(R.id.menu_backup)
        savingAC = contentView.findViewById(R.id.menu_saving_amount)
        tou = contentView.findViewById(R.id.menu_time_of_use)
        cancel = contentView.findViewById(R.id.menu_cancel)

        backup.setOnClickListener {
            runAction { viewModel.execControl(NDDarfonH7ControlConfig.BACKUP) }
        }

        savingAC.setOnClickListener {
            runAction { viewModel.execControl(NDDarfonH7ControlConfig.SAVING_AC) }
        }

        tou.setOnClickListener {
            runAction { viewModel.execControl(NDDarfonH7ControlConfig.TOU) }
        }

        cancel.setOnClickListener {
            // dismiss menu
            dismiss()
        }
    }
}
