package app.types;

import kotlin.reflect.jvm.internal.impl.load.java.descriptors.e;

/**
 * A restriction that a descriptor may or may not satisfy.
 */
public interface ReceiverRule {

    /**
     * true when the given descriptor satisfies this rule
     */
    boolean isApplicable(e input);

    /**
     * Text reported when the given descriptor does not satisfy this rule.
     */
    String getErrorMessage(e input);

    String getDescription();
}
