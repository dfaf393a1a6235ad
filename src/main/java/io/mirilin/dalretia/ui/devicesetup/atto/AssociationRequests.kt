package io.mirilin.dalretia.ui.devicesetup.atto

/** Starts association with the entered product key; the device gets no name yet. */
fun AssociationFragment.requestAssociateDevice(productKey: String) {
    associateDevice(productKey, "")
}
