/*
 * Two shared receiver requirements whose index picks the check in isApplicable. MEMBER_ONLY (index
 * 0) accepts a descriptor only when its o field is set. Any other index also accepts one whose n
 * field is set. The message string becomes the description given by the base class.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.load.java.descriptors.e;

/**
 * One of possible restrictions on a type of a receiver argument for a member/extension function.
 */
public final class ReceiverRequirement extends ReceiverRequirementBase {

    public static final ReceiverRequirement MEMBER_ONLY = new ReceiverRequirement("must be a member function", 0);
    public static final ReceiverRequirement MEMBER_OR_EXTENSION = new ReceiverRequirement("must be a member or an extension function", 1);

    public final int index;

    public ReceiverRequirement(String s, int index) {
        // The base always gets 0 here, so its index does not follow this one; only isApplicable
        // reads this class's index.
        super(s, 0);
        this.index = index;
    }

    @Override
    public final boolean isApplicable(e input) {

        int i = this.index;
        switch (i) {
            case 0:
                return (input.o != null ? 1 : 0) != 0;

            default:
                // Example: a descriptor with o null and n set passes this branch but fails index
                // 0.
                return (input.o != null ? 1 : 0) != 0 || (input.n != null ? 1 : 0) != 0;
        }
    }
}
