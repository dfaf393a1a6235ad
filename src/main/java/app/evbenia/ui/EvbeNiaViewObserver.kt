/*
 * Redraws one part of the menu whenever an observed value changes, and the type code given at
 * construction says which value arrives and how to cast it. Code 0 sets the mode label's icon and
 * text, 1 the temperature picker, 2 the air flow label, 3 enables or dims controls from a
 * capability config, 4 the room temperature label, and any other code the humidity label. For
 * codes 0 to 3, a null or differently typed value makes the cast throw.
 */
package app.evbenia.ui

import io.mirilin.dalretia.R
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import io.mirilin.dalretia.ui.main.device.controlmenu.beep.EvbeNiaViewMenu
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.Capability
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls

class EvbeNiaViewObserver(val menu: EvbeNiaViewMenu, val type: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                (t as NDBeepControls.OperationMode).apply mode@{
                    (menu.modeLabel).apply {
                        val drawable = ContextCompat.getDrawable(
                            context,
                            when (this@mode) {
                                NDBeepControls.OperationMode.AUTO -> R.drawable.evbe_nia_view_energy
                                NDBeepControls.OperationMode.HEATING -> R.drawable.evbe_nia_view_heating
                                NDBeepControls.OperationMode.AC -> R.drawable.evbe_nia_view_cooling
                                NDBeepControls.OperationMode.DRY -> R.drawable.evbe_nia_view_dry
                                NDBeepControls.OperationMode.FAN -> R.drawable.evbe_nia_view_fan
                            }
                        )
                        // The string resource is looked up by name at run time; for example, AUTO
                        // gives device_control_aircon_mode_65. getIdentifier returns 0 when no
                        // such resource exists, and the label then falls back to a generic string.
                        this.text = context.resources.getIdentifier(
                            "device_control_aircon_mode_${
                                when (this@mode) {
                                    NDBeepControls.OperationMode.AUTO -> 65
                                    NDBeepControls.OperationMode.HEATING -> 67
                                    NDBeepControls.OperationMode.AC -> 66
                                    NDBeepControls.OperationMode.DRY -> 68
                                    NDBeepControls.OperationMode.FAN -> 69
                                }
                            }", "string", context.packageName
                        )
                            .let { if (it == 0) context.getString(R.string.air_con_mode_resources_string) else context.getString(it) }
                        // Places the mode icon on the label's start side at the icon's own size.
                        this.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                    }
                }
            }
            1 -> {

                (menu.temperaturePicker).apply {
                    // The picker takes the raw Int, and a null value throws at the cast.
                    this.value = (t as Int)
                }

            }
            2 -> {
                (t as NDBeepControls.AirFlowRate).apply rate@{
                    (menu.airFlowLabel).apply {
                        when (this@rate) {
                            NDBeepControls.AirFlowRate.Auto -> this.setText(R.string.evbe_nia_view_text_4)
                            NDBeepControls.AirFlowRate.Level1 -> this.setText(R.string.evbe_nia_view_text_2)
                            NDBeepControls.AirFlowRate.Level2 -> this.setText(R.string.evbe_nia_view_text_3)
                            NDBeepControls.AirFlowRate.Level3 -> this.setText(R.string.evbe_nia_view_text)
                        }
                    }
                }

            }
            3 -> {
                (t as Capability.Config).apply config@{
                    (menu).apply {

                        (this.temperaturePicker).apply {
                            // The temperature controls follow temperatureSetting. When it is
                            // false, the picker is disabled and both the picker and the label get
                            // a colored foreground overlay. When it is true, the overlay is
                            // transparent, which clears any earlier one.
                            this.isEnabled = this@config.temperatureSetting
                            this.foreground = if (!this.isEnabled) ColorDrawable(
                                this.context.getColor(
                                    R.color.evbe_nia_view_foreground
                                )
                            ) else ColorDrawable(this.context.getColor(android.R.color.transparent))
                        }
                        (this.temperatureLabel).apply {
                            // The label is only overlaid, not disabled, so its enabled state stays
                            // as it was.
                            this.foreground =
                                if (!this@config.temperatureSetting) ColorDrawable(this.context.getColor(R.color.evbe_nia_view_foreground)) else ColorDrawable(
                                    this.context.getColor(android.R.color.transparent)
                                )
                        }

                        (this.modeCapabilityLabel).isEnabled = this@config.airFlow
                        (this.airFlowLabel).isEnabled = this@config.airFlow
                        (this.fanPrev).isEnabled = this@config.airFlow
                        (this.fanNext).isEnabled = this@config.airFlow
                    }
                }
            }
            4 -> {
                (t as String?).apply value@{
                    (menu.roomTemperatureLabel).apply {
                        // Builds the prefix, a space, the value and the suffix. A null value shows
                        // as the text null, because Kotlin string templates render null that way.
                        this.text =
                            "${this.context.getString(R.string.evbe_nia_view_item_2)} ${this@value}${this.context.getString(
                                R.string.evbe_nia_view_item_3
                            )}"
                    }
                }
            }
            else -> {
                (t as String?).apply value@{
                    (menu.humidityLabel).apply {
                        // Follows the same pattern for humidity with a percent sign after the
                        // value, so a value of 45 shows as the prefix followed by 45%.
                        this.text =
                            "${this.context.getString(R.string.evbe_nia_view_item)} ${this@value}%"
                    }
                }

            }
        }
    }

}
