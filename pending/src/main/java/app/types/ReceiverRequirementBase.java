/*
 * Stores a requirement's message and index and supplies the message side of ReceiverRule, leaving
 * isApplicable to subclasses. getDescription returns the stored message. getErrorMessage hands
 * this rule and the descriptor to kotlin.collections.a.t. Each switch takes the same action for
 * every index.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.load.java.descriptors.e;

public abstract class ReceiverRequirementBase implements ReceiverRule {

    public final String message;
    public final int index;

    public ReceiverRequirementBase(String str, int i) {
        this.index = i;
        this.message = str;
    }

    @Override
    public final String getErrorMessage(e input) {
        String t;
        switch (this.index) {
            case 0:
                t = kotlin.collections.a.t(this, input);
                break;

            default:
                t = kotlin.collections.a.t(this, input);
                break;
        }

        return t;
    }

    @Override
    public final String getDescription() {
        String string;
        switch (this.index) {
            case 0:
                string = this.message;
                break;

            default:
                string = this.message;
                break;
        }

        return string;
    }
}
