/*
 * Abstract base for annotation argument values that stores each argument's name, fixed once at
 * construction.
 */
package app.reflect.annotations;

import app.reflect.spi.AnnotationArgumentValue;

import kotlin.reflect.jvm.internal.impl.name.g_2;

public abstract class NamedJavaElement implements AnnotationArgumentValue {
    public final kotlin.reflect.jvm.internal.impl.name.g_2 name;

    public NamedJavaElement(g_2 name) {
        this.name = name;
    }
}
