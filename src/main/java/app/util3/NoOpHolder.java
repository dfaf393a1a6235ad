/*
 * Stateless class with one shared instance created when the class loads.
 */
package app.util3;

public final class NoOpHolder {
    public static final NoOpHolder instance = new NoOpHolder();
}
