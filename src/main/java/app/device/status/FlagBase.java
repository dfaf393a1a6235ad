/*
 * An abstract holder of one final boolean, set by the constructor that subclasses call.
 */
package app.device.status;

public abstract class FlagBase {
    public final boolean enabled;

    public FlagBase(boolean b) {
        this.enabled = b;
    }
}
