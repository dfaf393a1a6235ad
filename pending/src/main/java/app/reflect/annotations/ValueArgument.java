/*
 * Holds a named annotation argument whose value is a plain Object, with the name kept by the
 * NamedJavaElement base.
 */
package app.reflect.annotations;

import app.reflect.spi.AnnotationArgumentValue;

import kotlin.reflect.jvm.internal.impl.name.g_2;

public final class ValueArgument extends NamedJavaElement implements AnnotationArgumentValue{
    public final Object value;

    public ValueArgument(g_2 name, Object value) {
        super(name);
        this.value = value;
    }
}
