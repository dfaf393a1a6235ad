/*
 * Holds fixed integer identifiers for the thermo, motion and beep accessory types.
 */
package io.mirilin.product.libraryshared.accessory

object AccessoryConst {
    // Accessory identifier
    const val THERMO_DEVICE_ID = 12
    const val MOTION_DEVICE_ID = 11
    const val BEEP_DEVICE_ID = 19
}
