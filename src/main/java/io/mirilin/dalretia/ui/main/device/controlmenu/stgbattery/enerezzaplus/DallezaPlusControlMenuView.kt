/*
 * Builds the Dalleza Plus battery menu on BaseControlMenuView, typed with
 * DallezaPlusControlMenuViewModel and the NDDallezaPlus config and dashboard types.
 * getContentLayoutId names its content layout. bindContentView takes seven TextButtons from the
 * view it receives and gives each one a DallezaPlusClickListener that holds this view and an
 * index.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.enerezzaplus

import android.content.Context
import android.view.View
import dalleza.click.DallezaPlusClickListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusDashboardInfo

/**
 * Dalleza Plus battery menu. It extends the Dalleza button set with an auto-full-green mode.
 */
class DallezaPlusControlMenuView(context: Context) : BaseControlMenuView<DallezaPlusControlMenuViewModel, NDDallezaPlusControlConfig, NDDallezaPlusDashboardInfo>(context) {

    /**
     * Every id bound in bindContentView must exist in this layout, or the null result fails its
     * non-null assignment.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.layout_content_control_menu_enerezzaplus
    }

    /**
     * These are set only in bindContentView, so reading one before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var autoSellingButton: TextButton
    lateinit var autoGreenButton: TextButton
    lateinit var autoFullGreenButton: TextButton
    lateinit var chargeButton: TextButton
    lateinit var dischargeButton: TextButton
    lateinit var standbyButton: TextButton
    lateinit var cancelButton: TextButton

    override fun bindContentView(view: View) {
        autoSellingButton = view.findViewById(R.id.btn_auto_selling)
        autoGreenButton = view.findViewById(R.id.btn_auto_green)
        autoFullGreenButton = view.findViewById(R.id.btn_auto_full_green)
        chargeButton = view.findViewById(R.id.btn_charge)
        dischargeButton = view.findViewById(R.id.btn_discharge)
        standbyButton = view.findViewById(R.id.btn_standby)
        cancelButton = view.findViewById(R.id.btn_cancel)

        // DallezaPlusClickListener maps each button's row to its mode; the cancel row closes.
        autoSellingButton.setOnClickListener(DallezaPlusClickListener(this, 0))
        autoGreenButton.setOnClickListener(DallezaPlusClickListener(this, 1))
        // Putting auto-full-green at index 2 shifts the later buttons up by one compared with the
        // Dalleza menu. Charge moves from 2 to 3 and cancel moves from 5 to 6, so the same index
        // means a different button in each listener.
        autoFullGreenButton.setOnClickListener(DallezaPlusClickListener(this, 2))
        chargeButton.setOnClickListener(DallezaPlusClickListener(this, 3))
        dischargeButton.setOnClickListener(DallezaPlusClickListener(this, 4))
        standbyButton.setOnClickListener(DallezaPlusClickListener(this, 5))
        cancelButton.setOnClickListener(DallezaPlusClickListener(this, 6))
    }
}
