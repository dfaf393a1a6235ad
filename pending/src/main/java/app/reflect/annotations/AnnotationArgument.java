/*
 * Holds a named annotation argument whose value is itself an annotation, with the name kept by the
 * NamedJavaElement base.
 */
package app.reflect.annotations;

import app.reflect.spi.AnnotationArgumentValue;

import java.lang.annotation.Annotation;

import kotlin.reflect.jvm.internal.impl.name.g_2;

public final class AnnotationArgument extends NamedJavaElement implements AnnotationArgumentValue {
    public final Annotation annotation;

    public AnnotationArgument(g_2 name, Annotation annotation) {
        super(name);
        this.annotation = annotation;
    }
}
