/*
 * Turns a one-shot resource into a result: if take() yields a resource whose status is SUCCESS and
 * whose data is AppAttributes, they are posted to the view model's device list and that call's
 * return value is returned; otherwise a new EmptyLiveData is returned.
 */
package io.mirilin.dalretia.ui.devicesetup.general

import app.customtabs.EmptyLiveData
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppAttributes

/**
 * Maps a one-shot AppAttributes resource to the device list LiveData
 */
class AppAttrDeviceListMapper(
    private val appAttrViewModel: AppAttrViewModel
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        // The unchecked cast throws if arg is null or not a OneShot.
        return (arg as OneShot<Resource<Any>>).take()?.let { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // A null result here falls through the elvis below to EmptyLiveData. This
                    // happens for success with null data, for any other status, or when take()
                    // yields null.
                    val appAttr = (resource.data as AppAttributes?)?.let { appAttr ->
                        appAttrViewModel.postToDeviceList(appAttr)
                    }
                    appAttr
                }
                else -> null
            }
        } ?: EmptyLiveData()
    }
}
