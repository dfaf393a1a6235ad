package io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.dalleza

import android.content.Context
import android.view.View
import io.mirilin.dalretia.R
import ui.controlmenu.dalleza.DallezaControlClickListener
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaDashboardInfo

/**
 * Dalleza battery menu. It adds auto-selling and auto-green modes to the storage battery button
 * set.
 */
class DallezaControlMenuView(context: Context) : BaseControlMenuView<DallezaControlMenuViewModel, NDDallezaControlConfig, NDDallezaDashboardInfo>(context) {

    override fun getContentLayoutId(): Int {
        return R.layout.layout_content_control_menu_dalleza
    }

    /**
     * These buttons are only assigned in bindContentView. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var autoSellingButton: TextButton
    lateinit var autoGreenButton: TextButton
    lateinit var chargeButton: TextButton
    lateinit var dischargeButton: TextButton
    lateinit var standbyButton: TextButton
    lateinit var cancelButton: TextButton

    /**
     * Every id looked up here must exist in layout_content_control_menu_dalleza, because each
     * result goes into a non-null property.
     */
    override fun bindContentView(view: View) {
        autoSellingButton = view.findViewById(R.id.btn_auto_selling)
        autoGreenButton = view.findViewById(R.id.btn_auto_green)
        chargeButton = view.findViewById(R.id.btn_charge)
        dischargeButton = view.findViewById(R.id.btn_discharge)
        standbyButton = view.findViewById(R.id.btn_standby)
        cancelButton = view.findViewById(R.id.btn_cancel)

        // DallezaControlClickListener maps each button's row to its mode; the cancel row closes.
        autoSellingButton.setOnClickListener(DallezaControlClickListener(this, 0))
        autoGreenButton.setOnClickListener(DallezaControlClickListener(this, 1))
        chargeButton.setOnClickListener(DallezaControlClickListener(this, 2))
        dischargeButton.setOnClickListener(DallezaControlClickListener(this, 3))
        standbyButton.setOnClickListener(DallezaControlClickListener(this, 4))
        cancelButton.setOnClickListener(DallezaControlClickListener(this, 5))
    }
}
