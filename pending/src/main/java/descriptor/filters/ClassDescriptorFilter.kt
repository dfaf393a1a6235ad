/*
 * Supplies member lookups that always return empty collections, and decides extension visibility
 * by a numeric kind that its three shared instances fix.
 */
package descriptor.filters

import Z8.q_2
import kotlin.reflect.jvm.internal.impl.name.Name
import t8.e

class ClassDescriptorFilter(val kind: Int) : MemberScopeSource, ExtensionVisibilityChecker {
    companion object {
        val ALL_CLASSES = ClassDescriptorFilter(0)
        val NO_FUNCTIONS = ClassDescriptorFilter(1)
        val VISIBLE_ONLY = ClassDescriptorFilter(2)
    }

    override fun getFunctionsByName(classDescriptor: e): Collection<Any> = emptyList()

    override fun getPropertiesByName(classDescriptor: e): Collection<Any> = emptyList()

    override fun getSyntheticExtensionsByName(classDescriptor: e): Collection<Any> = emptyList()

    override fun getNestedClassifiers(name: Name, classDescriptor: e): Collection<Any> = emptyList()

    /**
     * Kind 1 accepts every extension, and any other kind accepts one only when its annotations
     * fail the J check against ClassIdConstants.loadedClassId.
     */
    override fun isExtensionVisible(classDescriptor: e, extensionDescriptor: q_2): Boolean = when(kind) {
        1 -> true
        else -> !extensionDescriptor.annotations.J(ClassIdConstants.loadedClassId)
    }
}
