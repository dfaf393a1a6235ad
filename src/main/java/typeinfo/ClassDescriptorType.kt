package typeinfo

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

// The receiver interface it implemented is a kotlin-reflect internal that exists in no library.
class ClassDescriptorType(val classDescriptor: ClassDescriptor) {

    val type: KotlinType
        get() = classDescriptor.defaultType

    /**
     * Equality and hashCode both depend only on the descriptor, so two wrappers of one descriptor
     * are equal.
     */
    override fun equals(other: Any?) = classDescriptor == (other as? ClassDescriptorType)?.classDescriptor

    override fun hashCode() = classDescriptor.hashCode()

    override fun toString() = "Class{${classDescriptor.defaultType}}"
}
