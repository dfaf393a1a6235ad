/*
 * Pairs each main tab with a raw string key and its menu item id.
 */
package io.mirilin.dalretia.ui.main

import io.mirilin.dalretia.R

enum class MainTab(val raw: String) {
    HOME(
        "home"
    ),
    DEVICE(
        "device"
    ),
    SERVICE(
        "service"
    ),
    ACCOUNT(
        "account"
    );

    /**
     * The when is exhaustive, so a new tab needs an id branch here.
     */
    val tabId: Int
        get() = when (this) {
            DEVICE -> R.id.Device
            HOME -> R.id.Home
            SERVICE -> R.id.Services
            ACCOUNT -> R.id.Account
        }


    companion object
}
