package app.state;

/**
 * Concrete FlaggedValue that adds nothing and passes its int to the base.
 */
public final class PrimaryValue extends FlaggedValue {

	public PrimaryValue(int value) {
        super(value);
    }
}
