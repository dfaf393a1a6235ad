/*
 * A concrete FlagBase that only forwards its boolean to the base constructor.
 */
package app.device.status;

public final class DisabledFlag extends FlagBase {
    public DisabledFlag(boolean b) {
        super(b);
    }
}
