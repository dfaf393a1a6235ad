/*
 * Combines a list of Contributor instances into one by forwarding every call to each of them in
 * list order. The collect methods let all contributors append into the same result list, so a
 * later contributor sees what earlier ones added. The getAll methods concatenate each
 * contributor's list in order, and transformProperty chains the contributors. With an empty list,
 * nothing is collected, the getAll methods return empty lists and a property comes back unchanged.
 */
package core.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

class CompositeContributor(private val inner: List<Contributor>) : Contributor {
    override fun collectMethodNames(thisDescriptor: ClassifierDescriptor, result: MutableList<Name>, c: LazyJavaResolverContext) {
        inner.forEach { it.collectMethodNames(thisDescriptor, result, c) }
    }

    override fun collectFunctions(thisDescriptor: ClassifierDescriptor, name: Name, result: MutableList<FunctionDescriptor>, c: LazyJavaResolverContext) {
        inner.forEach { it.collectFunctions(thisDescriptor, name, result, c) }
    }

    override fun collectProperties(thisDescriptor: ClassifierDescriptor, name: Name, result: MutableList<PropertyDescriptor>, c: LazyJavaResolverContext) {
        inner.forEach { it.collectProperties(thisDescriptor, name, result, c) }
    }

    override fun collectConstructors(thisDescriptor: ClassDescriptor, name: Name, result: MutableList<ConstructorDescriptor>, c: LazyJavaResolverContext) {
        inner.forEach { it.collectConstructors(thisDescriptor, name, result, c) }
    }

    override fun getAllFunctions(thisDescriptor: ClassifierDescriptor, c: LazyJavaResolverContext): List<FunctionDescriptor> =
        inner.flatMap { it.getAllFunctions(thisDescriptor, c) }

    override fun getAllProperties(thisDescriptor: ClassifierDescriptor, c: LazyJavaResolverContext): List<PropertyDescriptor> =
        inner.flatMap { it.getAllProperties(thisDescriptor, c) }

    override fun getAllConstructors(thisDescriptor: ClassDescriptor, c: LazyJavaResolverContext): List<ConstructorDescriptor> =
        inner.flatMap { it.getAllConstructors(thisDescriptor, c) }

    override fun transformProperty(thisDescriptor: ClassifierDescriptor, propertyDescriptor: PropertyDescriptor, c: LazyJavaResolverContext): PropertyDescriptor {
        // Each contributor transforms the result of the previous one
        return inner.fold(propertyDescriptor) { prop, delegate -> delegate.transformProperty(thisDescriptor, prop, c) }
    }
}
