/*
 * Exposes StandardNames.LOADED_CLASS as a public static constant named loadedClassId.
 */
package descriptor.filters;

import builtins.StandardNames;

public abstract class ClassIdConstants {
    public static final kotlin.reflect.jvm.internal.impl.name.c loadedClassId = StandardNames.LOADED_CLASS;
}
