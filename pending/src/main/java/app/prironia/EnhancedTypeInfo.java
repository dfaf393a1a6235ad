/*
 * Holds a ReflectType, a t_2 value and a DeclarationDescriptor kept as qualifierOwner. The
 * constructor stores each reference exactly as passed, with no null checks.
 */
package app.prironia;

import app.reflect.ReflectType;

import kotlin.reflect.jvm.internal.impl.load.java.t_2;

import descriptors.DeclarationDescriptor;

public final class EnhancedTypeInfo {

    public final ReflectType originalType;
    public final t_2 enhancedType;
    public final DeclarationDescriptor qualifierOwner;

    public EnhancedTypeInfo(
            ReflectType originalType,
            t_2 enhancedType,
            DeclarationDescriptor qualifierOwner) {

        this.originalType = originalType;
        this.enhancedType = enhancedType;
        this.qualifierOwner = qualifierOwner;
    }
}
