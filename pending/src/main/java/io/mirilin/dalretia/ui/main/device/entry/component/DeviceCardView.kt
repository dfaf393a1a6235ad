package io.mirilin.dalretia.ui.main.device.entry.component

class DeviceCardView {
    /**
     * Display states for a device card; GatewayOnlineStateView shows only some of these and hides
     * the rest.
     */
    enum class State {
        Offline, Error, Normal, Setting, OTAUpdating, Unknown, Processing, OTAUpdateError, Connecting
    }
}
