/*
 * Declares member lookups on a ClassifierDescriptor, each returning a Collection: functions,
 * properties, synthetic extensions, and nested classifiers matched against a g_2 name.
 */
package descriptor.filters;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.g_2;

import descriptors.ClassifierDescriptor;

public interface MemberScopeSource {
   Collection getFunctionsByName(ClassifierDescriptor clazz);

   Collection getNestedClassifiers(g_2 name, ClassifierDescriptor clazz);

   Collection getPropertiesByName(ClassifierDescriptor clazz);

   Collection getSyntheticExtensionsByName(ClassifierDescriptor clazz);
}
