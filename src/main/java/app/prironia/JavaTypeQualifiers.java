/*
 * Value object for four qualifiers: a nullability, a mutability, and the flags definitelyNotNull
 * and isNullabilityQualifierForWarning. The two-argument constructor sets mutability to null and
 * the warning flag to false. DEFAULT is that form with a null nullability. equals and hashCode use
 * the same four fields, so equal instances hash alike.
 */
package app.prironia;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

public final class JavaTypeQualifiers {

    /**
     * With both qualifiers null and both flags false, hashCode steps through 0, 0, 1237 and
     * finally 1237*31+1237 = 39584.
     */
    public static final JavaTypeQualifiers DEFAULT =
            new JavaTypeQualifiers(null, false);

    public final NullabilityQualifier nullability;
    public final MutabilityQualifier mutability;
    public final boolean definitelyNotNull;
    public final boolean isNullabilityQualifierForWarning;

    public JavaTypeQualifiers(
            NullabilityQualifier nullability,
            boolean definitelyNotNull) {

        this(nullability, null, definitelyNotNull, false);
    }

    public JavaTypeQualifiers(
            NullabilityQualifier nullability,
            MutabilityQualifier mutability,
            boolean definitelyNotNull,
            boolean isNullabilityQualifierForWarning) {

        this.nullability = nullability;
        this.mutability = mutability;
        this.definitelyNotNull = definitelyNotNull;
        this.isNullabilityQualifierForWarning =
                isNullabilityQualifierForWarning;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) return true;

        if (!(other instanceof JavaTypeQualifiers)) return false;

        JavaTypeQualifiers q =
                (JavaTypeQualifiers) other;

        // Enum qualifiers can be compared with == because each constant is a single instance. Two
        // nulls also count as equal.
        return nullability == q.nullability
                && mutability == q.mutability
                && definitelyNotNull == q.definitelyNotNull
                && isNullabilityQualifierForWarning
                == q.isNullabilityQualifierForWarning;
    }

    @Override
    public int hashCode() {

        int result = nullability != null ? nullability.hashCode() : 0;
        result = result * 31;
        result += mutability != null ? mutability.hashCode() : 0;
        result = result * 31;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. Overflow in the
        // int multiply simply wraps.
        result += definitelyNotNull ? 1231 : 1237;
        result = result * 31;
        result += isNullabilityQualifierForWarning ? 1231 : 1237;

        return result;
    }

    @Override
    public String toString() {

        return "JavaTypeQualifiers(" +
                "nullability=" + nullability +
                ", mutability=" + mutability +
                ", definitelyNotNull=" + definitelyNotNull +
                ", isNullabilityQualifierForWarning=" +
                isNullabilityQualifierForWarning + ')';
    }
}
