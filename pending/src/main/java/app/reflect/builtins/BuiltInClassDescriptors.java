/*
 * Builds one shared class descriptor when the class is first initialized and publishes it through
 * builtinClassDescriptor. The descriptor is for the interface named by
 * BuiltInNames.CONTINUATION_INTERFACE, placed in the coroutines package and hosted in the error
 * module. The static block creates the descriptor, then sets its modality and visibility and
 * installs its single type parameter. Last, it builds the type constructor from the parameter and
 * supertype lists. The field is assigned only after every step succeeds; an exception in any step
 * fails class initialization, so the descriptor never becomes available.
 */
package app.reflect.builtins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.collections.ListUtils;
import app.descriptorimpl.ConstructorDescriptorImpl;
import app.descriptorimpl.EditableClassDescriptor;
import app.descriptorimpl.TypeParameterFactory;
import app.descriptors.Visibilities;
import app.errors.ErrorModule;
import app.errors.ErrorTypes;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class BuiltInClassDescriptors {
    /**
     * Set once, by the static block below, and never reassigned, so readers always see the fully
     * configured descriptor.
     */
    public static final EditableClassDescriptor builtinClassDescriptor;

    // Builds an abstract public interface descriptor with one contravariant type parameter "T".
    static {
        ErrorTypes errorTypes = ErrorTypes.INSTANCE;
        ErrorModule errorModule = ErrorTypes.errorModule;
        kotlin.reflect.jvm.internal.impl.name.c packageName = BuiltInNames.COROUTINES_PACKAGE;
        // Pairs the error module with the coroutines package name; the descriptor is created
        // inside this fragment.
        kotlin.reflect.jvm.internal.impl.builtins.jvm.o_2 packageFragment = new kotlin.reflect.jvm.internal.impl.builtins.jvm.o_2(errorModule,
                packageName, 1);
        ClassKind kind = ClassKind.INTERFACE;
        kotlin.reflect.jvm.internal.impl.name.g_2 className = BuiltInNames.CONTINUATION_INTERFACE.a.f();
        // The same storage value goes to the descriptor and to the type parameter factory below,
        // so both share it.
        kotlin.reflect.jvm.internal.impl.storage.b_2 noLocks = kotlin.reflect.jvm.internal.impl.storage.k_2.e_2;
        EditableClassDescriptor descriptor = new EditableClassDescriptor(packageFragment, kind, className, noLocks);
        Modality modality = Modality.ABSTRACT;
        if (modality == null) {
            EditableClassDescriptor.reportNull(6);
            throw null;
        }
        descriptor.modality = modality;
        kotlin.reflect.jvm.internal.impl.load.java.n_2 visibility = Visibilities.PUBLIC;
        if (visibility == null) {
            EditableClassDescriptor.reportNull(9);
            throw null;
        }
        descriptor.visibility = visibility;
        List list = ListUtils.listOf(TypeParameterFactory.createWithDefaultBound(descriptor, Variance.IN_VARIANCE,
                kotlin.reflect.jvm.internal.impl.name.g_2.e("T"), 0, noLocks));
        // Type parameters may be set only once per descriptor. The descriptor here is new, so this
        // check passes; running the sequence again on the same descriptor would throw.
        if (descriptor.typeParameters != null) {
            String message = "Type parameters are already set for " + descriptor.getName();
            throw new IllegalStateException(message);
        }
        // The list is copied into a new ArrayList and stored on the descriptor, and that same list
        // object is passed to the type constructor next.
        ArrayList typeParameters = descriptor.typeParameters = new ArrayList<>(list);
        ArrayList supertypes = descriptor.supertypes;
        kotlin.reflect.jvm.internal.impl.storage.b_2 storageManager = descriptor.storageManager;
        // Built only after the type parameters are stored, because it takes the typeParameters
        // list; building it earlier would capture no parameters.
        descriptor.typeConstructor = new kotlin.reflect.jvm.internal.impl.types.j_2(descriptor, typeParameters, supertypes,
                storageManager);
        Set set = Collections.EMPTY_SET;
        if (set == null) {
            EditableClassDescriptor.reportNull(13);
            throw null;
        }
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            ((ConstructorDescriptorImpl) iterator.next()).returnType = descriptor.getDefaultType();
        }
        builtinClassDescriptor = descriptor;
    }
}
