/*
 * A concrete FlagBase that only forwards its boolean to the base constructor.
 */
package app.device.status;

public final class EnabledFlag extends FlagBase {
    public EnabledFlag(boolean b) {
        super(b);
    }
}
