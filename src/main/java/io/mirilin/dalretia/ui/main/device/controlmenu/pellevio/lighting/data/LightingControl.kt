package io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting.data

/**
 * Each constant carries the command code string sent for that lighting action.
 */
enum class LightingControl(val value: String){
    BRIGHT("76"),
    DARK("77"),
    COOL("79"),
    WARM("80"),
    CYCLE("78"),
    FULL("73"),
    NIGHT("75"),
    OFF("81"),
    ON("74"),
    POWER("183");
}
