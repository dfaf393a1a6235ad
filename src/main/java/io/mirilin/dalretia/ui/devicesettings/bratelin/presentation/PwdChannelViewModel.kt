/*
 * Holds the form state for adding or editing one channel in three nullable StateFlows, set through
 * the update methods. The flows are combined into isSaveEnabled. buildLiveData reads their current
 * values and calls repository.update when editingId is set, otherwise repository.add, both with a
 * PwdChannelConfig of category, number and name.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.presentation

import androidx.lifecycle.LiveData
import app.core.ContextUtils
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.dalretia.ui.devicesettings.bratelin.data.PwdChannelRepository
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class PwdChannelViewModel(val repository: PwdChannelRepository) :
    SettingBaseViewModel<List<PwdChannelInfo>>() {
    val channelNameFlow = MutableStateFlow<String?>(null)
    val channelCategoryFlow = MutableStateFlow<String?>(null)
    val channelNumberFlow = MutableStateFlow<String?>(null)

    /**
     * Null means buildLiveData adds a new channel; a value makes it update the channel with that
     * id.
     */
    var editingId: Int? = null

    fun updateCategory(category: String) {
        channelCategoryFlow.value = category
    }

    fun updateChannelNumber(number: String) {
        channelNumberFlow.value = number
    }

    fun updateChannelName(name: String) {
        channelNameFlow.value = name
    }

    /**
     * Emits on every change to any of the three flows; each already holds a value, so the first
     * emission comes right away. Only the number must be non-empty: name "" with category "A" and
     * number "5" gives true, while number "" gives false.
     */
    val isSaveEnabled = combine(
        channelNameFlow,
        channelCategoryFlow,
        channelNumberFlow,
    ) { name, category, number ->
        name != null && category != null && number != null && number.isNotEmpty()
    }

    override fun loadLiveData(uuid: String): LiveData<*> {
        return ContextUtils.observeDeviceChannels(repository, uuid)
    }

    /**
     * Only call when isSaveEnabled is true: name, category and number are asserted non-null and
     * throw otherwise.
     */
    override fun buildLiveData(): LiveData<*> {
        val channelName = channelNameFlow.value!!
        val category = channelCategoryFlow.value!!
        val channelNumber = channelNumberFlow.value!!

        // Copied to a local val so the null check smart-casts; a mutable property cannot be
        // smart-cast.
        val editingId = this.editingId
        return if (editingId != null) {
            repository.update(
                deviceUuid = uuid,
                id = editingId,
                data = PwdChannelConfig(
                    category,
                    channelNumber,
                    channelName,
                ),
            )
        } else {
            repository.add(
                deviceUuid = uuid,
                data = PwdChannelConfig(
                    category,
                    channelNumber,
                    channelName,
                ),
            )
        }
    }
}
