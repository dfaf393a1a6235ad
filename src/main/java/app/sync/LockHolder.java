/*
 * Holds one static final Object, LOCK, created when the class is initialized and shared by all
 * code that refers to it.
 */
package app.sync;

public abstract class LockHolder {
    public static final Object LOCK = new Object();
}
