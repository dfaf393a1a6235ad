/*
 * Names each entry of a device settings menu, pairing a title string resource with a nextPage flag
 * that is false only for ACTION_REMOVE, SW_UPDATE and ENABLE.
 */
package io.mirilin.dalretia.ui.main.device.settingmenu.data

import io.mirilin.dalretia.R

/**
 * nextPage is a var, so a change to one constant is seen by every reader of that constant.
 */
enum class SettingMenuItem(val titleResId: Int, var nextPage: Boolean) {
    ACTION_GENERAL_SETTINGS(R.string.str_general_settings, true),
    ACTION_NETWORK_SETTINGS(R.string.str_network_settings, true),
    ACTION_LINK_DEVICE_SETTINGS(R.string.str_link_devices_settings, true),
    ACTION_NOTIFICATION_SETTINGS(R.string.str_notification_settings, true),
    ACTION_LOCATION_SETTINGS(R.string.str_location_settings, true),
    ACTION_PWD_CHANNELS_SETTINGS(R.string.str_pwd_channels_settings, true),
    ACTION_PV_LINKAGE_MODE(R.string.str_pv_linkage_mode_settings, true),
    ACTION_REMOVE(R.string.action_remove, false),
    ACTION_REFRESH(R.string.action_refresh, true),
    SW_UPDATE(R.string.str_sw_update, false),
    ENABLE(R.string.str_enable, false)

}
