/*
 * Supplies the channel list screen's data: loadLiveData hands the device uuid and repository to
 * ChannelsLiveDataBlock and returns its result. buildLiveData emits a single success result with
 * no payload. The repository is public so the fragment can read its channel maximum.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.dalretia.ui.devicesettings.bratelin.data.ChannelsLiveDataBlock
import io.mirilin.dalretia.ui.devicesettings.bratelin.data.PwdChannelRepository

class PwdChannelListViewModel(
    val repository: PwdChannelRepository,
) : SettingBaseViewModel<List<PwdChannelInfo>>() {

    override fun loadLiveData(uuid: String): LiveData<*> {
        return ChannelsLiveDataBlock(repository, uuid).getResult()
    }

    override fun buildLiveData(): LiveData<*> {
        // The liveData builder emits once when it is first observed; the null payload carries no
        // data.
        return liveData {
            emit(OneShot(Resource(Status.SUCCESS, null)))
        }
    }
}
