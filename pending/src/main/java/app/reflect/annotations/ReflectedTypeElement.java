/*
 * Wraps a Java Class as a type reference: getType returns the class itself, and getAnnotations
 * returns the shared empty Kotlin list, so no annotations are ever reported.
 */
package app.reflect.annotations;

import app.reflect.spi.TypeReference;

import java.lang.reflect.Type;
import java.util.Collection;

import kotlin.collections.EmptyList;

public final class ReflectedTypeElement extends ReflectedType implements TypeReference {
    public final Class<?> javaType;
    /**
     * Always EmptyList.INSTANCE, set in the constructor.
     */
    public final EmptyList annotations;

    public ReflectedTypeElement(Class<?> javaType) {
        this.javaType = javaType;
        this.annotations = EmptyList.INSTANCE;
    }

    @Override
    public final Type getType() {
        return javaType;
    }

    @Override
    public final Collection getAnnotations() {
        return annotations;
    }
}
