/*
 * Maps each lighting and menu key to the string code it sends; the companion gives fixed shortcuts
 * for dimming and menu moves and a lookup from a code back to its entry.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting.data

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
    POWER("183"),
    RETURN("9"),
    UP("25"),
    DOWN("26"),
    PREVIOUS("27"),
    NEXT("28"),
    ENTER("29");

    /**
     * All sixteen codes differ, so powerMoveTo matches at most one entry, e.g. "183" gives POWER;
     * a code no entry holds makes first throw NoSuchElementException.
     */
    companion object {
        /** The control whose code is the power button id [powerId]. */
        fun powerMoveTo(powerId: String): LightingControl = values().first { it.value == powerId }
        fun dimUp(): LightingControl = BRIGHT
        fun dimDown(): LightingControl = DARK
        fun dimSet(): LightingControl = FULL
        fun previous(): LightingControl = PREVIOUS
        fun next(): LightingControl = NEXT
        fun enter(): LightingControl = ENTER
        fun up(): LightingControl = UP
        fun down(): LightingControl = DOWN
    }
}
