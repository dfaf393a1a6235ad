/*
 * Loads the IR controllers through the repository service on the IO dispatcher and flattens each
 * controller and its devices into one list for the adapter. The list is emitted as OneShot-wrapped
 * Resources: loading first, then either success or error. A successful response also stores its
 * raw body in selectedDevices.
 */
package io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import app.entries.FlaggedEntry
import app.entries.PlainEntry
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.main.device.entry.usecase.FetchPellevioDevicesUseCase
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.RatocIrDevices
import kotlinx.coroutines.Dispatchers
import io.mirilin.dalretia.data.repository.SmaliaAssociationRepository

class PellevioDeviceViewModel(
    private val pellevioAssociationRepository: SmaliaAssociationRepository,
) : ViewModel() {

    lateinit var deviceEntryUseCase: FetchPellevioDevicesUseCase

    /**
     * Overwritten on every successful fetch and left unchanged on an error; a null body sets it to
     * null.
     */
    var selectedDevices: RatocIrDevices? = null
    fun getDevices() = liveData(Dispatchers.IO) {
        emit(OneShot(Resource(Status.LOADING, null)))

        val response = pellevioAssociationRepository.service.getDevices()

        if (response.isSuccessful) {
            selectedDevices = response.body
            // Each controller is followed by its devices; controller and devices share the same group index
            val items = response.body?.let { devices ->
                val list = ArrayList<Any>()
                // Counts controllers from 1. For example, two controllers with 2 and 0 devices
                // give [header 1, entry 1, entry 1, header 2].
                var index = 1
                for (controller in devices.irDevices) {
                    val children = ArrayList<PlainEntry>()
                    for (device in controller.ecDevices) {
                        val name = device.name
                        val description = device.ecBrand + " / " + device.ecModel
                        children.add(PlainEntry(index, name, description))
                    }
                    // A null controller name becomes an empty headline.
                    val controllerName = controller.name ?: ""
                    // Joins the children's labels with " / ", which gives an empty string for a
                    // controller without devices.
                    val description = children.joinToString(" / ") { it.label }
                    val header = FlaggedEntry(index, controllerName, description)
                    header.selected = false
                    list.add(header)
                    list.addAll(children)
                    index++
                }
                list
            }
            // A successful response with a null body still reports SUCCESS, with an empty list.
            emit(OneShot(Resource(Status.SUCCESS, items.orEmpty())))
        } else {
            val error = response.ensureNDError()
            // The HTTP code and the message from ensureNDError travel with the error, and the data
            // is null.
            emit(OneShot(Resource(Status.ERROR, null, response.code, Exception(error.message))))
        }
    }

}
