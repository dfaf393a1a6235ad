/*
 * Handles clicks on the aircon control menu, with kind choosing which control was pressed. Kinds 0
 * and 1 step the mode backwards or forwards through the view model's preset groups, and also set
 * the selected group and post that group's airflows. Kinds 2 and 3 step the ventilation backwards
 * or forwards through the selected group's ventilations, or through default options when no group
 * is selected. Kind 4 and any other kind run a PellevioAirconControlAction on the menu view with 0
 * and 1. Each step wraps around the ends of its list.
 */
package pellevio.aircon

import aircon.preset.PresetGroups
import android.view.View
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.PellevioAirconControlAction
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.PellevioAirconControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.VENTILATION

class AirconSettingClickListener(
    private val view: PellevioAirconControlMenuView,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        when (kind) {
            0 -> {
                val viewModel = view.viewModel
                val mode = viewModel.mode
                val value = mode.value
                // A null group list is treated as empty, so the loop finds nothing and the click
                // does nothing.
                val groups = viewModel.groups ?: emptyList<PresetGroups>()
                // currentIndex stays -1 when no group matches the current mode, and then nothing
                // changes.
                var currentIndex = -1
                var index = 0
                // The first group whose mode equals the current mode is the starting point, so if
                // two groups share a mode the later one is never matched.
                for (group in groups) {
                    if (group.mode == value) {
                        currentIndex = index
                        break
                    }
                    index++
                }
                // With 4 groups and the mode matching group 0, the index below is (0 - 1 + 4) % 4
                // = 3, the last group.
                if (currentIndex >= 0) {
                    // previous group, wrapping around to the last one
                    val previousGroup = groups[(currentIndex - 1 + groups.size) % groups.size]
                    // selectedGroup is set at once, while postValue applies the mode and airflows
                    // later on the main thread, so mode.value still holds the old mode until then.
                    viewModel.selectedGroup = previousGroup
                    mode.postValue(previousGroup.mode)
                    viewModel.airflows.postValue(previousGroup.airflows)
                }
            }
            1 -> {
                val viewModel = view.viewModel
                val mode = viewModel.mode
                val value = mode.value
                val groups = viewModel.groups ?: emptyList<PresetGroups>()
                var currentIndex = -1
                var index = 0
                for (group in groups) {
                    if (group.mode == value) {
                        currentIndex = index
                        break
                    }
                    index++
                }
                if (currentIndex >= 0) {
                    // With 4 groups and currentIndex = 3 the index is (3 + 1) % 4 = 0, back to the
                    // first group.
                    val nextGroup = groups[(currentIndex + 1) % groups.size]
                    viewModel.selectedGroup = nextGroup
                    mode.postValue(nextGroup.mode)
                    viewModel.airflows.postValue(nextGroup.airflows)
                }
            }
            2 -> {
                val viewModel = view.viewModel
                val ventilation = viewModel.ventilation
                val value = ventilation.value
                // The options come from the group set by the mode clicks; until a group is
                // selected, the defaults from NavigationHelper are used.
                val groupVentilations = viewModel.selectedGroup?.ventilations
                val defaults = NavigationHelper.ventilationOptions(VENTILATION.OFF)
                val options = groupVentilations ?: defaults
                var currentIndex = -1
                var index = 0
                for (option in options) {
                    // A ventilation value that is not in the options leaves currentIndex at -1, so
                    // the click changes nothing.
                    if (option == value) {
                        currentIndex = index
                        break
                    }
                    index++
                }
                if (currentIndex >= 0) {
                    // Adding size before the modulo keeps the index from going negative: with 3
                    // options and currentIndex = 0 it gives 2.
                    ventilation.postValue(options[(currentIndex - 1 + options.size) % options.size])
                }
            }
            3 -> {
                val viewModel = view.viewModel
                val ventilation = viewModel.ventilation
                val value = ventilation.value
                val groupVentilations = viewModel.selectedGroup?.ventilations
                val defaults = NavigationHelper.ventilationOptions(VENTILATION.OFF)
                val options = groupVentilations ?: defaults
                var currentIndex = -1
                var index = 0
                for (option in options) {
                    if (option == value) {
                        currentIndex = index
                        break
                    }
                    index++
                }
                if (currentIndex >= 0) {
                    // Never runs on an empty list, because currentIndex >= 0 means some option
                    // matched.
                    ventilation.postValue(options[(currentIndex + 1) % options.size])
                }
            }
            4 -> {
                view.runAction(PellevioAirconControlAction(view, 0))
            }
            else -> {
                view.runAction(PellevioAirconControlAction(view, 1))
            }
        }
    }
}
