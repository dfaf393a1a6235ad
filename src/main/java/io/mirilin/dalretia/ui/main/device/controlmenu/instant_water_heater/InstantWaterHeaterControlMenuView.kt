/*
 * Sets up the instant water heater control menu. getContentLayoutId names its layout, and
 * bindContentView takes the view, looks up three buttons by id and gives each its own
 * InstantWaterHeaterClickListener, which holds this view and a distinct index.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.instant_water_heater

import android.content.Context
import android.view.View

import androidx.annotation.LayoutRes

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantWaterHeaterControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantaneousWaterHeaterDashboardInfo

import waterheater.InstantWaterHeaterClickListener

class InstantWaterHeaterControlMenuView(context: Context) :
    BaseControlMenuView<InstantWaterHeaterControlMenuViewModel, NDInstantWaterHeaterControlConfig, NDInstantaneousWaterHeaterDashboardInfo>(
        context
    ) {
    /**
     * Assigned only in bindContentView. Reading any of the three buttons before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bathAutoOn: TextButton
    lateinit var bathAutoOff: TextButton
    lateinit var cancel: TextButton

    @LayoutRes
    override fun getContentLayoutId(): Int = R.layout.view_control_menu_ecn_instant_water_heater

    override fun bindContentView(view: View) {
        bathAutoOn = view.findViewById(R.id.btn_bath_auto_on)
        bathAutoOff = view.findViewById(R.id.btn_bath_auto_off)
        // All three ids must exist in the layout from getContentLayoutId, since these properties
        // are declared non-null.
        cancel = view.findViewById(R.id.btn_cancel)

        // The index selects which action the listener performs.
        bathAutoOn.setOnClickListener(InstantWaterHeaterClickListener(this, 0))
        bathAutoOff.setOnClickListener(InstantWaterHeaterClickListener(this, 1))
        cancel.setOnClickListener(InstantWaterHeaterClickListener(this, 2))
    }
}
