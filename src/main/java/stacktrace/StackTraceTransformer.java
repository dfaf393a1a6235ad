package stacktrace;

/**
 * Rewrites a stack trace, for example filtering or reordering frames, and returns the result.
 */
public interface StackTraceTransformer {
    StackTraceElement[] transform(StackTraceElement[] stackTraceElements);
}
