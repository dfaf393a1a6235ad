/*
 * A marker annotation descriptor reached through the shared instance field. getAllValueArguments,
 * getSource and getType all throw IllegalStateException, so callers can only check for it, print
 * it, or call fqName. fqName takes the classifier descriptor that descriptorUtil.a.d gives for
 * this annotation. It returns the qualified name from descriptorUtil.a.c, or null when no
 * classifier comes back or ErrorUtils marks it as an error.
 */
package app.prironia;

import java.util.Map;

import app.annotations2.AnnotationDescriptor;

import kotlin.reflect.jvm.internal.impl.name.c;
import kotlin.reflect.jvm.internal.impl.types.x_2;

import descriptors.ClassifierDescriptor;
import descriptors.SourceElement;

import errors.ErrorUtils;

public final class EnhancedTypeDescriptor
        implements AnnotationDescriptor {

    /**
     * The class declares no fields, so this one object can serve any caller that needs the marker.
     */
    public static final EnhancedTypeDescriptor instance =
            new EnhancedTypeDescriptor();

    @Override
    public Map getAllValueArguments() {

        throw new IllegalStateException(
                "No methods should be called on this descriptor. "
                        + "Only its presence matters");
    }

    @Override
    public SourceElement getSource() {

        throw new IllegalStateException(
                "No methods should be called on this descriptor. "
                        + "Only its presence matters");
    }

    @Override
    public x_2 getType() {

        throw new IllegalStateException(
                "No methods should be called on this descriptor. "
                        + "Only its presence matters");
    }

    @Override
    public String toString() {

        return "[EnhancedType]";
    }

    @Override
    public c fqName() {

        ClassifierDescriptor descriptor =
                kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.d(this);

        // An error class yields no name.
        if (descriptor != null) {

            // Setting descriptor to null sends this case to the single return null below instead
            // of adding a second exit.
            if (ErrorUtils.isError(descriptor)) {
                descriptor = null;
            }

            if (descriptor != null) {

                return kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.c(descriptor);
            }
        }

        return null;
    }
}
