package io.mirilin.dalretia.ui.main.device.controlmenu.selrero

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import app.ui.selrero.SelreRoClickListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerDashboardInfo

/**
 * Control menu for an EV charger: charge, discharge, standby, stop, auto and cancel.
 */
class SelreRoControlMenuView(context: Context) :
    BaseControlMenuView<SelreRoControlMenuViewModel, NDEVChargerControlConfig, NDEVChargerDashboardInfo>(
        context
    ) {
    lateinit var charge: TextButton
    lateinit var discharge: TextButton
    lateinit var standby: TextButton
    lateinit var stop: TextButton
    lateinit var auto: TextButton
    lateinit var cancel: TextButton

    @LayoutRes
    override fun getContentLayoutId(): Int = R.layout.view_control_menu_ecn_selrero

    override fun bindContentView(view: View) {
        charge = view.requireViewById<TextButton>(R.id.btn_charge)
        discharge = view.requireViewById<TextButton>(R.id.btn_discharge)
        standby = view.requireViewById<TextButton>(R.id.btn_standby)
        stop = view.requireViewById<TextButton>(R.id.btn_stop)
        auto = view.requireViewById<TextButton>(R.id.btn_auto)
        cancel = view.requireViewById<TextButton>(R.id.btn_cancel)

        // The index selects the action SelreRoClickListener runs; 5 closes the menu.
        charge.setOnClickListener(SelreRoClickListener(this, 0))
        discharge.setOnClickListener(SelreRoClickListener(this, 1))
        standby.setOnClickListener(SelreRoClickListener(this, 2))
        stop.setOnClickListener(SelreRoClickListener(this, 3))
        auto.setOnClickListener(SelreRoClickListener(this, 4))
        cancel.setOnClickListener(SelreRoClickListener(this, 5))
    }
}
