package supplier;

/**
 * Single-method source of an untyped value that takes no arguments.
 */
public interface Supplier {
    Object get();
}
