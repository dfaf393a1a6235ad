/*
 * Concrete accessory that adds mac, onClick and battery to the base name and deviceID; every field
 * is mutable.
 */
package io.mirilin.product.libraryshared.accessory.data

class BleAccessory(
    override var name: String,
    override var deviceID: Int,
    var mac: String,
    var onClick: Boolean,
    var battery: Int
) : GenericAccessory()
