/*
 * Builds the storage-battery control menu on BaseControlMenuView, typed with
 * StgBatteryControlMenuViewModel and the NDStgBattery config and dashboard types.
 * getContentLayoutId names the content layout. bindContentView takes five TextButtons from the
 * view it receives and gives each one a StgBatteryClickListener that holds this view and a fixed
 * index.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery

import android.content.Context
import android.view.View
import galsania.StgBatteryClickListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo

class StgBatteryControlMenuView(context: Context) : BaseControlMenuView<StgBatteryControlMenuViewModel, NDStgBatteryControlConfig, NDStgBatteryDashboardInfo>(context) {

    override fun getContentLayoutId(): Int {
        return R.layout.layout_content_control_menu_stgbattery
    }

    /**
     * These are set only in bindContentView, so reading any of these buttons before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var autoButton : TextButton
    lateinit var chargeButton : TextButton
    lateinit var dischargeButton : TextButton
    lateinit var standbyButton : TextButton
    lateinit var cancelButton : TextButton

    /**
     * Every id looked up here must exist in layout_content_control_menu_stgbattery, because a
     * missing id yields null and the assignment to a non-null property then throws.
     */
    override fun bindContentView(view: View) {
        autoButton = view.findViewById(R.id.btn_auto)
        chargeButton = view.findViewById(R.id.btn_charge)
        dischargeButton = view.findViewById(R.id.btn_discharge)
        standbyButton = view.findViewById(R.id.btn_standby)
        cancelButton = view.findViewById(R.id.btn_cancel)

        // The indices run from 0 to 4 in the order auto, charge, discharge, standby, cancel, and
        // the index is the only listener argument that differs between buttons.
        autoButton.setOnClickListener(StgBatteryClickListener(this, 0))
        chargeButton.setOnClickListener(StgBatteryClickListener(this, 1))
        dischargeButton.setOnClickListener(StgBatteryClickListener(this, 2))
        standbyButton.setOnClickListener(StgBatteryClickListener(this, 3))
        cancelButton.setOnClickListener(StgBatteryClickListener(this, 4))
    }
}
