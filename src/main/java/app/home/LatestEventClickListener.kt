package app.home

import android.view.View
import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.storage.db.data.collection.LatestEvent
import io.mirilin.dalretia.storage.db.data.collection.hasDetailPage
import io.mirilin.dalretia.ui.main.home.entry.HomeEntryFragment
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import listener.ItemClickListener

/**
 * A tap on an event of the home board (a row of its list, or its shortcut row) opens the detail
 * screen of the event's device, for the scopes that have one.
 */
class LatestEventClickListener(private val fragment: HomeEntryFragment) : ItemClickListener, Function1<Any?, Any?> {

    override fun onItemClick(view: View?, position: Int, item: Any?) {
        val event = item as LatestEvent? ?: return
        val accessory = event.accessory ?: return
        if (!event.hasDetailPage()) return
        val scale = if (accessory.model == NDDeviceModel.THERMO) accessory.getAttributes<ThermoAttrs>()?.temperatureScale else null
        fragment.findNavController().navigate(
            HomeEntryToDeviceDetailDirections(accessory.model, accessory.hostUuid, accessory.uuid, scale ?: TemperatureScale.CELSIUS, accessory.name)
        )
    }

    /** The shortcut row's action: the event it shows. */
    override fun invoke(argument: Any?): Any {
        onItemClick(argument as View?, 0, fragment.notificationShortCut.data)
        return Unit
    }
}
