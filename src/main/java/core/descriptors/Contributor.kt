package core.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Adds synthetic members to a class while its Java members are resolved in [c].
 */
interface Contributor {
    fun collectMethodNames(thisDescriptor: ClassifierDescriptor, result: MutableList<Name>, c: LazyJavaResolverContext)

    fun collectFunctions(thisDescriptor: ClassifierDescriptor, name: Name, result: MutableList<FunctionDescriptor>, c: LazyJavaResolverContext)

    fun collectProperties(thisDescriptor: ClassifierDescriptor, name: Name, result: MutableList<PropertyDescriptor>, c: LazyJavaResolverContext)

    fun collectConstructors(thisDescriptor: ClassDescriptor, name: Name, result: MutableList<ConstructorDescriptor>, c: LazyJavaResolverContext)

    fun getAllFunctions(thisDescriptor: ClassifierDescriptor, c: LazyJavaResolverContext): List<FunctionDescriptor>

    fun getAllProperties(thisDescriptor: ClassifierDescriptor, c: LazyJavaResolverContext): List<PropertyDescriptor>

    fun getAllConstructors(thisDescriptor: ClassDescriptor, c: LazyJavaResolverContext): List<ConstructorDescriptor>

    fun transformProperty(thisDescriptor: ClassifierDescriptor, propertyDescriptor: PropertyDescriptor, c: LazyJavaResolverContext): PropertyDescriptor
}
