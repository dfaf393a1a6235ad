/*
 * Handles taps on the menu's control buttons, and the action code given at construction decides
 * what a tap does. Codes 0 and 1 cycle the operation mode through the view model's supported list
 * and refresh the capability for the new mode. Codes 2 and 3 step the air flow rate, and any other
 * code sends the current settings through the menu. Each branch reads and posts view model state,
 * and the observers bound to that state redraw the menu.
 */
package app.evbenia.ui

import android.view.View
import io.mirilin.dalretia.ui.main.device.controlmenu.beep.EvbeNiaMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.beep.EvbeNiaViewMenu
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls

class EvbeNiaClickListener(val menu: EvbeNiaViewMenu, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (menu.viewModel!! as EvbeNiaMenuViewModel).apply {
                    // Step back to the previous supported mode, wrapping around the list
                    val mode = this.operationModeData.value?.let {
                        // Adding the list size before the modulo keeps the index from going
                        // negative: with five modes, index 0 gives (0 - 1 + 5) % 5 = 4, the last
                        // mode.
                        supportModeList[(supportModeList.indexOf(it) - 1 + supportModeList.size) % supportModeList.size]
                    } ?: supportModeList[0]
                    this.operationModeData.apply {
                        // A new mode is posted only when a mode is already set. When none is set,
                        // the first supported mode is still used below to look up the capability.
                        if (this.value != null) {
                            this.postValue(mode)
                        }
                    }
                    capability.modeCapability(mode)
                        .apply {

                            modeCapabilityData.postValue(this)
                            // When air flow can be set but has no automatic setting, the rate is
                            // reset to Level1 so it holds a manual level.
                            if (this.airFlow && !this.autoAirFlow) {
                                airFlowData.postValue(NDBeepControls.AirFlowRate.Level1)
                            }
                        }

                }

            }
            1 -> {
                (menu.viewModel!! as EvbeNiaMenuViewModel).apply {
                    // Step forward to the next supported mode, wrapping around the list
                    val mode = this.operationModeData.value?.let {
                        // With five modes, index 4 gives (4 + 1) % 5 = 0, which wraps back to the
                        // first mode.
                        supportModeList[(supportModeList.indexOf(it) + 1) % supportModeList.size]
                    } ?: supportModeList[0]
                    this.operationModeData.apply {
                        if (this.value != null) {
                            this.postValue(mode)
                        }
                    }
                    capability.modeCapability(mode)
                        .apply {
                            modeCapabilityData.postValue(this)
                            if (this.airFlow && !this.autoAirFlow) {
                                airFlowData.postValue(NDBeepControls.AirFlowRate.Level1)
                            }
                        }

                }

            }
            2 -> {
                (menu.viewModel!! as EvbeNiaMenuViewModel).apply {
                    this.airFlowData.apply flow@{
                        // Nothing is posted while no rate is set. When the mode is known, its
                        // capability's autoAirFlow flag is passed to prev; otherwise prev is
                        // called without it.
                        this.value?.apply {
                            val mode = operationModeData.value
                            this@flow.postValue(
                                if (mode != null) this.prev(capability.modeCapability(mode).autoAirFlow)
                                else this.prev()
                            )
                        }
                    }

                }
            }
            3 -> {
                (menu.viewModel!! as EvbeNiaMenuViewModel).apply {
                    this.airFlowData.apply flow@{
                        this.value?.apply {
                            val mode = operationModeData.value
                            this@flow.postValue(
                                if (mode != null) this.next(capability.modeCapability(mode).autoAirFlow)
                                else this.next()
                            )
                        }
                    }

                }
            }
            else -> {
                menu.runAction { menu.sendControl() }
            }
        }

    }
}
