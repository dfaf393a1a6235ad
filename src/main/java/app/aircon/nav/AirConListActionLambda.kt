/*
 * Runs a deferred action for the list screen, chosen by classId. With 0 it navigates on to the
 * next screen. Any other value shows a confirmation dialog naming the chosen brand and the chosen
 * model or remote. The dialog's main button carries AirConListDialogCallback with classId 0, which
 * saves the setting and observes the result with the fragment's retry action.
 */
package app.aircon.nav

import android.widget.TextView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.MessageView
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.AirConListFragment
import androidx.navigation.fragment.findNavController

internal class AirConListActionLambda(
    private val fragment: AirConListFragment,
    private val classId: Int
) : () -> Unit {
    override fun invoke() = when (classId) {
        0 -> fragment.findNavController().navigate(R.id.action_airConListFragment_to_airConFragment)
        else -> {
            // The mode item takes priority over the fan item. If both are unset, result is null
            // and a null name is passed to format.
            val result = fragment.viewModel.modeItem.value ?: fragment.viewModel.fanItem.value
            val content = fragment.getString(R.string.string_011040)
            val message = content.format(fragment.viewModel.powerItem.value?.name, result?.name)
            val packageName = fragment.getString(R.string.settings_set)
            // A plain text message is used when the chosen item has no description. Otherwise the
            // message is placed in the loadingText view of an inflated layout.
            val view = if (result?.description.isNullOrEmpty()) MessageText(message) else {
                val layout = fragment.layoutInflater.inflate(R.layout.layout_loading_title,
                                null)
                layout.findViewById<TextView>(R.id.loadingText)?.text = message
                MessageView(layout)
            }
            val callback = AirConListDialogCallback(fragment, 0)
            val initComponent = StyledDialogParams(fragment.getString(R.string.dialog_listener_041009),
                            null, callback, 2)
            val contextInstance = StyledDialogParams(fragment.getString(R.string.dialog_listener_041007))
            fragment.showDialog(DialogConfig(message = view, mainAction =
                        initComponent, secondaryAction = contextInstance, title = packageName,
                        type = NDDialog.Type.HORIZONTAL_ACTION))
        }
    }
}
