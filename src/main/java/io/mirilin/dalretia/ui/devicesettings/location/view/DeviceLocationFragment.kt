/*
 * Shows the device's stored location in one setting cell and opens the location picker when the
 * cell is tapped. The view model reaches the base class through getViewModel. GatewayInfo results
 * arrive in onDataLoaded, which fills the cell and records the location kind. onViewCreated must
 * run before onDataLoaded, because locationSetting is lateinit and reading it earlier throws.
 */
package io.mirilin.dalretia.ui.devicesettings.location.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.component.SettingItemCellView
import app.location.nav.DeviceLocationFragmentBase

class DeviceLocationFragment : DeviceLocationFragmentBase<GatewayInfo, DeviceLocationViewModel>() {
    override val layoutResId: Int?
        get() = R.layout.fragment_location_info
    val toolbarMenuId: Int?
        get() = null

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    private val deviceLocationViewModel: DeviceLocationViewModel by viewModels()

    private lateinit var locationSetting: SettingItemCellView

    /**
     * Set only by onDataLoaded: JP for a postal code, OTHER for coordinates.
     */
    var locationType = LocationType.NONE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationSetting = view.findViewById<SettingItemCellView>(R.id.location_setting_cell).apply {
            setOnClickListener {
                // The picker gets the arguments the activity gave this start screen (its uuid, name, steps).
                NavHostFragment.findNavController(this@DeviceLocationFragment)
                    .navigate(DeviceLocationFragmentDirections.actionLocationFragmentToSetLocationFragment().actionId, arguments)
            }
        }
    }

    val isToolbarVisible: Boolean
        get() = false

    override fun getViewModel(): DeviceLocationViewModel =
        deviceLocationViewModel

    @SuppressLint("SetTextI18n")
    override fun onDataLoaded(data: GatewayInfo?) {
        // A postal code wins over coordinates. With null data, or with neither value present, the
        // cell and locationType stay as they were.
        data?.run {
            if (!postalCode.isNullOrEmpty()) {
                locationSetting.titleValue = getString(R.string.postal_code)
                locationSetting.primaryTextValue = try {
                    val requiredPostalCode = requireNotNull(postalCode)
                    // Japanese postal mark, then a hyphen after the third digit
                    var convertedPostCode = "〒"
                    // Counts the characters already added. For "1234567" the check is true only on
                    // the fourth character, giving "〒123-4567", while codes of three or fewer
                    // characters get no hyphen.
                    var count = 0
                    requiredPostalCode.forEach {
                        if (count++ == 3) {
                            convertedPostCode += "-"
                        }
                        convertedPostCode += "$it"
                    }
                    convertedPostCode
                } catch (e: IllegalArgumentException) {
                    "--"
                }
                locationType = LocationType.JP
            } else if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {
                locationSetting.titleValue = getString(R.string.get_current_location)
                locationSetting.primaryTextValue = city
                locationType = LocationType.OTHER
            }
        }
    }
}
