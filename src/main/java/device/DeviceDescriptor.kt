/*
 * Holds a model, name and uuid as nullable Any values, set by one of two constructors that record
 * in variant which one ran. toString reads variant: 0 prints the simple class name followed by the
 * subclass's getClassId result, and any other value falls back to the default Object string.
 */
package device

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

import kotlin.reflect.jvm.internal.impl.name.FqName

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable

abstract class DeviceDescriptor {

    // 1 when built from a device model, name and uuid; 0 when built by the other constructor
    val variant : Int
    val model : Any?
    val name : Any?
    val uuid : Any?

    constructor(name: String, model: NDDeviceModel, uuid: String){
        this.variant = 1
        this.model = model
        this.name = name
        this.uuid = uuid
    }

    constructor(model: NameResolver?, name: TypeTable?, uuid: SourceElement?) {
        this.variant = 0
        this.model = model
        this.name = name
        this.uuid = uuid

    }

    override fun toString(): String {
        return when(variant) {
            0 -> javaClass.simpleName + ": " + getClassId()
            else -> super.toString()
        }
    }

    /**
     * Only toString calls this, and only when variant is 0.
     */
    abstract fun getClassId(): FqName
}
