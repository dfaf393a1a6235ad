/*
 * Builds the control menu for this battery device: the layout from getContentLayoutId must hold
 * all seven button ids, and bindContentView looks each one up and gives it a KpGwbpAClickListener
 * holding this view and a fixed index. The buttons are lateinit, so any read of them before
 * bindContentView has run throws UninitializedPropertyAccessException.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.omron

import android.content.Context
import android.view.View
import controlmenu.KpGwbpAClickListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpADashboardInfo

class KpGwbpAControlMenuView @JvmOverloads constructor(
    context: Context
) : BaseControlMenuView<KpGwbpAControlMenuViewModel, NDKpGwbpAControlConfig, NDKpGwbpADashboardInfo>(context) {

    override fun getContentLayoutId(): Int {
        return R.layout.view_control_smbi_menu
    }

    /**
     * Assigned only in bindContentView; each id must exist in view_control_smbi_menu, or the
     * lookup for it fails there.
     */
    lateinit var autoEco: TextButton
    lateinit var autoGreen: TextButton
    lateinit var autoSafe: TextButton
    lateinit var charge: TextButton
    lateinit var discharge: TextButton
    lateinit var standby: TextButton
    lateinit var cancel: TextButton

    // Bind control menu view.
    override fun bindContentView(view: View) {
        autoEco = view.findViewById(R.id.auto_eco)
        autoGreen = view.findViewById(R.id.auto_green)
        autoSafe = view.findViewById(R.id.auto_safe)
        charge = view.findViewById(R.id.charge)
        discharge = view.findViewById(R.id.discharge)
        standby = view.findViewById(R.id.standby)
        cancel = view.findViewById(R.id.cancel)
        // Each button sends one fixed command; KpGwbpAClickListener maps the button's row to it.
        autoEco.setOnClickListener(KpGwbpAClickListener(this, 0))
        // Indices follow the button order from 0 for autoEco to 6 for cancel, so reordering or
        // inserting a button shifts every index after it.
        autoGreen.setOnClickListener(KpGwbpAClickListener(this, 1))
        autoSafe.setOnClickListener(KpGwbpAClickListener(this, 2))
        charge.setOnClickListener(KpGwbpAClickListener(this, 3))
        discharge.setOnClickListener(KpGwbpAClickListener(this, 4))
        standby.setOnClickListener(KpGwbpAClickListener(this, 5))
        cancel.setOnClickListener(KpGwbpAClickListener(this, 6))

    }
}
