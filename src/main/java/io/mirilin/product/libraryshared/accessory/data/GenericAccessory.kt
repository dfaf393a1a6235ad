/*
 * Base type for accessories: subclasses supply a mutable name and deviceID.
 */
package io.mirilin.product.libraryshared.accessory.data

abstract class GenericAccessory {
    abstract var name: String
    abstract var deviceID: Int
}
