/*
 * Callback that posts results into a MediatorLiveData, and the constructor used decides which of
 * two behaviours invoke runs. One mode turns a Resource into a one-shot SUCCESS or ERROR Resource.
 * The other filters a list of device rows by the state of their sections.
 */
package app.gateway.callbacks

import androidx.lifecycle.MediatorLiveData
import app.customtabs.OneShot
import app.customtabs.Resource
import app.devicesetup3.DeviceItem
import app.devicesetup3.DeviceListItem
import app.devicesetup3.SectionItem
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesetup.general.AppAttrViewModel

class DeviceSectionFilter : Function1<Any?, Any?> {
    /**
     * Set only by the constructors: 0 forwards Resources, 1 filters lists.
     */
    private val branch: Int
    private val liveData: MediatorLiveData<Any?>

    constructor(liveData: MediatorLiveData<Any?>) {
        branch = 0
        this.liveData = liveData
    }

    constructor(liveData: MediatorLiveData<Any?>, model: AppAttrViewModel?) {
        branch = 1
        this.liveData = liveData
    }

    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val resource = p1 as Resource<*>
                // Only SUCCESS and ERROR post, so LOADING or any other status leaves the
                // mediator's value as it was.
                when (resource.status) {
                    Status.SUCCESS -> liveData.postValue(OneShot(Resource(Status.SUCCESS, resource.data)))
                    Status.ERROR -> liveData.postValue(
                            OneShot(Resource(Status.ERROR, null, resource.errorCode, resource.exception))
                    )
                    else -> {}
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<DeviceListItem>?

                liveData.postValue(
                        if (items != null) {
                            // One flag per section: whether its device items stay in the list
                            val sectionStates = items.filterIsInstance<SectionItem>()
                                    .map { !it.showBottomDivider || it.isChecked }

                            // A DeviceItem's position indexes sectionStates, so it has to be a
                            // section index in range. For example, sections (no bottom divider)
                            // and (bottom divider, unchecked) give [true, false], so items with
                            // position 1 are dropped while every SectionItem stays.
                            items.filter {
                                when (it) {
                                    is DeviceItem -> sectionStates[it.position]
                                    else -> true
                                }
                            }
                        } else {
                            // A null list posts an empty list, never null.
                            emptyList()
                        }
                )
            }
        }
        return Unit
    }
}
