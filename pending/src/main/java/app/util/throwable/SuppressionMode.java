package app.util.throwable;

/*
 * Holds the default suppression mode; loading the class also creates a SuppressionInitializer.
 */
public abstract class SuppressionMode {
    public static final int NONE;

    static {
        NONE = 0;
        // Loading this class constructs one SuppressionInitializer as a side effect.
        new SuppressionInitializer();
    }
}
