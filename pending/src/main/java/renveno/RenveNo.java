/*
 * Holds one shared EmptyImpl instance, created when this class is initialized.
 */
package renveno;

public abstract class RenveNo {
    public static final EmptyImpl implementation = new EmptyImpl();
}
