package typeinfo

import descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.x_2

class ClassDescriptorType(val classDescriptor: ClassDescriptor) : TypeProvider {

    override val type: x_2
        get() = classDescriptor.defaultType

    /**
     * Equality and hashCode both depend only on the descriptor, so two wrappers of one descriptor
     * are equal.
     */
    override fun equals(other: Any?) = classDescriptor == (other as? ClassDescriptorType)?.classDescriptor

    override fun hashCode() = classDescriptor.hashCode()

    override fun toString() = "Class{${classDescriptor.defaultType}}"
}
