/*
 * Binds the four buttons of this control menu from its layout and hands each click to a
 * DorvalinMenuClickListener. Each listener receives the menu and a distinct index from 0 to 3. No
 * view model data is observed here, so the buttons never change with dashboard updates.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.dorvalin

import android.content.Context
import android.view.View
import dorvalin.DorvalinMenuClickListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinDashboardInfo

class DorvalinControlMenuView(context: Context) : BaseControlMenuView<DorvalinControlMenuViewModel, NDDorvalinControlConfig, NDDorvalinDashboardInfo>(context) {

    override fun getContentLayoutId(): Int =
        R.layout.nd_ric_menu_eco_cute_control

    override fun bindContentView(contentView: View) {

        autoMode = contentView.findViewById(R.id.menuDorvalinAutoModeBtn)
        manualOn = contentView.findViewById(R.id.menuDorvalinManualOnBtn)
        manualOff = contentView.findViewById(R.id.menuDorvalinManualOffBtn)
        cancel = contentView.findViewById(R.id.menuDorvalinCancelBtn)

        autoMode.setOnClickListener(DorvalinMenuClickListener(this, 0))
        manualOn.setOnClickListener(DorvalinMenuClickListener(this, 1))
        manualOff.setOnClickListener(DorvalinMenuClickListener(this, 2))
        cancel.setOnClickListener(DorvalinMenuClickListener(this, 3))

    }


    /**
     * Assigned in bindContentView; reading any of these four earlier throws, since they are
     * lateinit.
     */
    lateinit var autoMode: TextButton

    lateinit var manualOn: TextButton

    lateinit var manualOff: TextButton

    lateinit var cancel: TextButton

}
