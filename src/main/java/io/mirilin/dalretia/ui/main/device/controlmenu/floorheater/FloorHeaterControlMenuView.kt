package io.mirilin.dalretia.ui.main.device.controlmenu.floorheater

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.NumberPicker
import androidx.annotation.LayoutRes
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterDashboardInfo

/**
 * Control menu for a floor heater: a picker for the temperature or level, the auto choice and the
 * apply button.
 */
class FloorHeaterControlMenuView(context: Context) :
    BaseControlMenuView<FloorHeaterControlMenuViewModel, NDFloorHeaterControlConfig, NDFloorHeaterDashboardInfo>(
        context
    ) {
    lateinit var picker: NumberPicker
    lateinit var autoButton: CompoundButton
    lateinit var apply: TextButton

    @LayoutRes
    override fun getContentLayoutId(): Int = R.layout.view_control_menu_ecn_floor_heater

    override fun bindContentView(view: View) {
        picker = view.requireViewById<NumberPicker>(R.id.picker_temperature)
        autoButton = view.requireViewById<CompoundButton>(R.id.btn_auto)
        apply = view.requireViewById<TextButton>(R.id.btn_apply)

        // Temperature mode picks 0 to 50 degrees; level mode picks levels from 1, sent as 49 up.
        if (viewModel.temperatureMode == FloorHeaterControlMenuViewModel.TemperatureMode.TEMPERATURE) {
            picker.minValue = 0
            picker.maxValue = 50
            picker.value = viewModel.temperatureSetting1.coerceIn(0, 50)
        } else {
            val maxLevel = viewModel.deviceData.getLatestDashboardInfo<NDFloorHeaterDashboardInfo>()
                ?.info?.temperatureSetting2MaxLevel?.toIntOrNull() ?: 63
            picker.minValue = 1
            picker.maxValue = maxLevel - 48
            picker.value = (viewModel.temperatureSetting2 - 48).coerceIn(1, maxLevel - 48)
        }
        picker.setOnValueChangedListener(TemperaturePickerListener(viewModel))
        autoButton.isChecked = viewModel.autoMode
        autoButton.setOnCheckedChangeListener { _, isChecked -> viewModel.autoMode = isChecked }
        apply.setOnClickListener(FloorHeaterClickListener(this))
    }

    /**
     * The action runs once the sheet has closed.
     */
    fun requestApply(action: () -> Any?) = runAction(action)
}
