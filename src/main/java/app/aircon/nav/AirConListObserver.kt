/*
 * Observes the list screen's live data, with classId selecting the source. With 0 it follows the
 * save request: an error or a success queues a dialog, and loading shows a loading dialog with a
 * 30000L timeout. With 1 it follows the model and remote list load. It fills both pickers and, on
 * the first success only, restores or resets the stored selection. Any other classId treats the
 * value as a Boolean that enables the caption view.
 */
package app.aircon.nav

import androidx.lifecycle.Observer
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.AirConListFragment
import io.mirilin.dalretia.ui.devicesettings.beepsetting.viewmodel.BeepAirConViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.AirConSupportList
import mapping.AirConItemMapper

internal class AirConListObserver(
    private val fragment: AirConListFragment,
    private val classId: Int
) : Observer<Any> {
    override public fun onChanged(value: Any) {
        when (classId) {
            0 -> {
                val it = (value as OneShot<*>).take() as Resource<*>?
                when (it?.status) {
                    Status.ERROR -> {
                        fragment.enqueueDialog(AddressItem(fragment,
                                it, 0))
                    }
                    Status.SUCCESS -> {
                        fragment.enqueueDialog(AirConListActionLambda(fragment, 0))
                    }
                    // On timeout, AirConListDialogCallback with classId 1 ignores its arguments
                    // and shows the socket timeout error.
                    Status.LOADING -> fragment.showLoadingDialog(0, timeout = 30000L, timeoutCallback =
                            AirConListDialogCallback(fragment, 1))
                    else -> {}
                }
            }
            1 -> {
                var resource: Resource<*>? = (value as OneShot<*>).take() as Resource<*>?
                fragment.binding.footer.setRefreshing(Status.LOADING ==
                        resource?.status)
                when (resource?.status) {
                    Status.ERROR -> fragment.showGeneralError(resource.errorCode)
                    Status.SUCCESS -> {
                        var it: AirConSupportList? = (resource.data as AirConSupportList?)
                        // A null list, or null models or remotes, sets that picker to an empty
                        // list instead of leaving the old items in place.
                        fragment.viewModel.modeItem.setItems(it?.models?.map { model ->
                                            AirConItemMapper.toSelectItem(model) } ?: emptyList())
                        fragment.viewModel.fanItem.setItems(it?.remotes?.map { remote ->
                                                AirConItemMapper.toSelectItem(remote) } ?: emptyList())
                        // Restores the previous selection only on the first successful load
                        if
                                (fragment.handled.compareAndSet(false, true)) {
                            var currentItem: Int = 0
                            val action = fragment.navArgs
                            // When the navigated brand matches the stored brand, the saved remote
                            // is restored first, and the saved model only if that fails.
                            // currentItem becomes 1 only when the remote was restored.
                            if
                                    (fragment.viewModel.brandName == action.brandId) {
                                var model: BeepAirConViewModel = fragment.viewModel
                                var isSelected: Boolean = BeepAirConViewModel.postSelectedValue(model.remoteName,
                                                model.fanItem, model.resultLive)
                                if (isSelected) { model.modeLive.postValue(true) }
                                if
                                        (isSelected) currentItem = 1
                                else {
                                    var model: BeepAirConViewModel = fragment.viewModel
                                    if (BeepAirConViewModel.postSelectedValue(model.modelName,
                                            model.modeItem, model.settingLive)) {
                                        model.modeLive.postValue(true)
                                    }
                                }
                            } else {
                                // A different brand replaces the stored brand and clears the
                                // stored model name, remote name and both selected items. This
                                // keeps choices made under another brand from carrying over.
                                val model = fragment.viewModel
                                model.brandName = action.brandId
                                model.modelName = ""
                                model.remoteName = ""
                                model.modeItem.setValue(null)
                                model.fanItem.setValue(null)
                            }
                            // Example: same brand with the saved remote found gives index 1. Same
                            // brand with only the model restored, or a new brand, gives index 0.
                            fragment.binding.icon.currentItem = currentItem
                        }
                    }
                    else -> {}
                }
            }
            else -> fragment.binding.caption.setEnabled((value as Boolean))
        }
    }
}
