/*
 * Builds, on each call to the shared INSTANCE, a pair of the `message` argument-name key and an
 * `x_2` holding the text "Deprecated in Java", and returns what `kotlin.collections.a.w` gives for
 * that one pair.
 */
package app.deprecation;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.resolve.constants.x_2;

import app.callback2.NoArgFunction;
import reflection.DelegatedProperty;

public final class DeprecatedInJavaSupplier implements NoArgFunction {

    public static final DeprecatedInJavaSupplier INSTANCE = new DeprecatedInJavaSupplier();

    @Override
    public final Object invoke() {
        // Reading the field makes sure DeprecatedAnnotation is initialized.
        DelegatedProperty[] properties =
                DeprecatedAnnotation.properties;
        kotlin.reflect.jvm.internal.impl.name.g_2 key =
                AnnotationArgumentNames.message;
        x_2 tmp = new x_2("Deprecated in Java");

        return kotlin.collections.a.w(new Pair<>(key, tmp));
    }
}
