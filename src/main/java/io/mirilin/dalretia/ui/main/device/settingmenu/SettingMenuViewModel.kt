/*
 * Builds the settings menu for one device and routes taps on its rows. setupMenu must run first:
 * it stores the uuid, picks a help URL and a menu list by device model, then refills the shared
 * menuItems list and tells the adapter to redraw. The adapter, created in init over that same
 * list, reports taps to handleClicked, which passes the uuid and item to navigationCallback.
 * SettingMenuView wraps that callback when it binds, so the callback must be set before binding.
 */
package io.mirilin.dalretia.ui.main.device.settingmenu

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.mirilin.dalretia.ui.main.device.settingmenu.data.SettingMenuItem
import io.mirilin.dalretia.url.LinkPageURL
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.CameraAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.DeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class SettingMenuViewModel(application: Application) : AndroidViewModel(application){

    /**
     * Takes any two arguments and any result; while it is null, taps do nothing.
     */
    var navigationCallback: Function2<Any?, Any?, Any?>? = null
    /**
     * Shared by reference with the adapter; change it only together with a notify call, as
     * setupMenu does.
     */
    val menuItems = ArrayList<SettingMenuItem>()
    val adapter: SettingMenuAdapter
    /**
     * Set by setupMenu; a tap that reaches a non-null callback before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceUuid: String
    /**
     * Non-null only after setupMenu with EV_CHARGER_NF; SettingMenuView reads it at bind time to
     * decide on the help icon.
     */
    var helpUrl: String? = null

    init {
        // ::handleClicked is bound to this instance, and the adapter gets the application context
        // for its title strings.
        adapter = SettingMenuAdapter(
            application.applicationContext, menuItems, ::handleClicked
        )
    }

    /**
     * Every item goes to the navigation callback with the device uuid: ACTION_REMOVE too, whose
     * handler asks before it removes the device.
     */
    fun handleClicked(item: SettingMenuItem) {
        when (item) {
            SettingMenuItem.ACTION_REMOVE -> {
                navigationCallback?.invoke(deviceUuid, item)
            }
            else -> {
                navigationCallback?.invoke(deviceUuid, item)
            }
        }
    }

    fun setupMenu(uuid: String, model: NDDeviceModel, deviceAttrs: DeviceAttrs?) {
        this.deviceUuid = uuid

        // Reassigned on each call, so switching from EV_CHARGER_NF to another model clears the
        // URL.
        helpUrl = when (model) {
            NDDeviceModel.EV_CHARGER_NF -> { LinkPageURL.BEEP_POWER_ON_FAIL.URL }
            else -> { null }
        }

        // Each list is in on-screen order; ACTION_REMOVE comes last where present, and E1000_60W,
        // N8_POWER_MODULE, FAKE_MDL, FLOW_TEST and FAKE_ALL get no remove row.
        val menu = when (model) {
            NDDeviceModel.POWER_STATION,
            NDDeviceModel.POWER_STATION_NO_AUDIO,
            NDDeviceModel.COMMERCIAL_POWER_STATION,
            NDDeviceModel.POWER_BANK_N,
            NDDeviceModel.N7_POWER_STATION -> arrayListOf(
                SettingMenuItem.ACTION_GENERAL_SETTINGS,
                SettingMenuItem.ACTION_NETWORK_SETTINGS,
                SettingMenuItem.ACTION_LOCATION_SETTINGS,
                SettingMenuItem.ACTION_REMOVE
            )
            NDDeviceModel.POWER_BANK_L,
            NDDeviceModel.POWER_BANK_Z -> arrayListOf(
                SettingMenuItem.ACTION_GENERAL_SETTINGS,
                SettingMenuItem.ACTION_REFRESH,
                SettingMenuItem.ACTION_REMOVE
            )
            NDDeviceModel.EV_CHARGER,
            NDDeviceModel.EV_CHARGER_REMOTE,
            NDDeviceModel.EV_CHARGER_CPO,
            NDDeviceModel.EV_CHARGER_N,
            NDDeviceModel.EV_CHARGER_NC,
            NDDeviceModel.EV_CHARGER_NT,
            NDDeviceModel.EV_CHARGER_NX,
            NDDeviceModel.EV_CHARGER_AC_FILO,
            NDDeviceModel.EV_CHARGER_AC_FIFO -> arrayListOf(
                SettingMenuItem.ACTION_GENERAL_SETTINGS,
                SettingMenuItem.ACTION_NETWORK_SETTINGS,
                SettingMenuItem.ACTION_NOTIFICATION_SETTINGS,
                SettingMenuItem.ACTION_REMOVE
            )
            // Example: CameraAttrs with a non-empty linkwithDeviceUuid gives four rows, including
            // notification settings; an empty or null uuid, or attrs of another type, gives three.
            NDDeviceModel.SHOCK_CAM_N -> {
                (deviceAttrs as? CameraAttrs)?.linkwithDeviceUuid?.let {
                    if (it.isNotEmpty()) {
                        arrayListOf(
                            SettingMenuItem.ACTION_GENERAL_SETTINGS,
                            SettingMenuItem.ACTION_LINK_DEVICE_SETTINGS,
                            SettingMenuItem.ACTION_NOTIFICATION_SETTINGS,
                            SettingMenuItem.ACTION_REMOVE
                        )
                    } else {
                        arrayListOf(
                            SettingMenuItem.ACTION_GENERAL_SETTINGS,
                            SettingMenuItem.ACTION_LINK_DEVICE_SETTINGS,
                            SettingMenuItem.ACTION_REMOVE
                        )
                    }
                }?: run {
                    arrayListOf(
                        SettingMenuItem.ACTION_GENERAL_SETTINGS,
                        SettingMenuItem.ACTION_LINK_DEVICE_SETTINGS,
                        SettingMenuItem.ACTION_REMOVE
                    )
                }
            }
            NDDeviceModel.E1000_60W,
            NDDeviceModel.N8_POWER_MODULE -> arrayListOf(
                SettingMenuItem.ACTION_GENERAL_SETTINGS,
                SettingMenuItem.ACTION_NETWORK_SETTINGS
            )
            NDDeviceModel.MODBUS_BRIDGE -> arrayListOf(
                SettingMenuItem.ACTION_GENERAL_SETTINGS,
                SettingMenuItem.ACTION_REMOVE
            )
            NDDeviceModel.FAKE_MDL,
            NDDeviceModel.FLOW_TEST,
            NDDeviceModel.FAKE_ALL -> arrayListOf(
                SettingMenuItem.ACTION_GENERAL_SETTINGS
            )
            NDDeviceModel.BATTERY_MODULE -> arrayListOf(
                SettingMenuItem.ACTION_GENERAL_SETTINGS,
                SettingMenuItem.ACTION_NETWORK_SETTINGS,
                SettingMenuItem.ACTION_PWD_CHANNELS_SETTINGS,
                SettingMenuItem.ACTION_REMOVE
            )
            NDDeviceModel.POWER_INVERTER -> arrayListOf(
                SettingMenuItem.ACTION_GENERAL_SETTINGS,
                SettingMenuItem.ACTION_NETWORK_SETTINGS,
                SettingMenuItem.ACTION_PV_LINKAGE_MODE,
                SettingMenuItem.ACTION_REMOVE
            )
            else -> arrayListOf(
                SettingMenuItem.ACTION_GENERAL_SETTINGS,
                SettingMenuItem.ACTION_NETWORK_SETTINGS,
                SettingMenuItem.ACTION_REMOVE
            )
        }

        // Cleared and refilled in place rather than replaced, because the adapter holds this same
        // list; notifyDataSetChanged then redraws every row.
        menuItems.clear()
        menuItems.addAll(menu)
        adapter.notifyDataSetChanged()
    }
}
