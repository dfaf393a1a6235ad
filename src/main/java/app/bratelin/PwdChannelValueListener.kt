package app.bratelin

import io.mirilin.dalretia.ui.devicesettings.bratelin.data.ChannelCategory
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelConfigFragment
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelViewModel
import extensions.getStringValue

/**
 * Takes a value entered on the channel config screen: kind 0 a channel name, kind 1 the index of
 * a channel number, any other kind a [ChannelCategory], and pushes it to the view model.
 */
class PwdChannelValueListener(
    val fragment: PwdChannelConfigFragment,
    val valueKind: Int
) : (Any?) -> Unit {

    public override fun invoke(o: Any?) {
        when (valueKind) {
            0 -> {
                // Each kind expects a fixed argument type; any other type throws
                // ClassCastException.
                val value = o as String
                val model: PwdChannelViewModel = fragment.viewModel
                model.channelNameFlow.value = value
            }
            1 -> {
                // The number picker hands over the index of the chosen entry in channelNumbers.
                val number = fragment.channelNumbers[o as Int]
                // Both the visible row and the view model flow are updated, so they stay in step.
                fragment.channelNumberItem.content = (number)
                val model: PwdChannelViewModel = fragment.viewModel
                model.channelNumberFlow.value = number
            }
            else -> {
                val category = o as ChannelCategory
                val context = fragment.requireContext()
                val label: String = category.getStringValue(context)
                fragment.channelCategoryItem.content = (label)
                // The category label also becomes the channel name
                fragment.channelNameTextInput.editText.setText(label)
                val model: PwdChannelViewModel = fragment.viewModel
                val raw: String = category.raw
                // The flow stores the category's raw string, not the localized label shown on
                // screen.
                model.channelCategoryFlow.value = raw
            }
        }
    }
}
