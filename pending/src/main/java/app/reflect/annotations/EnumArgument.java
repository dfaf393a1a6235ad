/*
 * Holds a named annotation argument whose value is an enum constant, with the name kept by the
 * NamedJavaElement base.
 */
package app.reflect.annotations;

import app.reflect.spi.AnnotationArgumentValue;

import kotlin.reflect.jvm.internal.impl.name.g_2;

public final class EnumArgument extends NamedJavaElement implements AnnotationArgumentValue {
    public final Enum enumValue;

    public EnumArgument(g_2 name, Enum enumValue) {
        super(name);
        this.enumValue = enumValue;
    }
}
