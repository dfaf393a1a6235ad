/*
 * Holds a named annotation argument whose value is a Class, with the name kept by the
 * NamedJavaElement base.
 */
package app.reflect.annotations;

import app.reflect.spi.AnnotationArgumentValue;

import kotlin.reflect.jvm.internal.impl.name.g_2;

public final class ClassArgument extends NamedJavaElement implements AnnotationArgumentValue {
    public final Class classValue;

    public ClassArgument(g_2 name, Class classValue) {
        super(name);
        this.classValue = classValue;
    }
}
