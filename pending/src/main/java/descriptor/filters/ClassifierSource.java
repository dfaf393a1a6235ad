/*
 * Declares classifier lookups: the classes in a package given by fqName, a classifier found from a
 * classId, and a yes-or-no test for a name within fqName.
 */
package descriptor.filters;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.g_2;

import descriptors.ClassifierDescriptor;

public interface ClassifierSource {
   Collection getClassesInPackage(kotlin.reflect.jvm.internal.impl.name.c fqName);

   ClassifierDescriptor findClassifier(kotlin.reflect.jvm.internal.impl.name.b_2 classId);

   boolean hasClassifier(kotlin.reflect.jvm.internal.impl.name.c fqName, g_2 name);
}
