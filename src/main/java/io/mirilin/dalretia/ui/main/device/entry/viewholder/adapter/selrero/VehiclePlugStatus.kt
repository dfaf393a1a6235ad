/*
 * Lists three plug connection states; the enum declares no values or behaviour beyond them.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder.adapter.selrero

enum class VehiclePlugStatus {
    UNDETERMINED, CONNECTED, DISCONNECTED
}
