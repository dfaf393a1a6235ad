package app.state;

/**
 * Concrete FlaggedValue like PrimaryValue, distinct only by type, passing its int through.
 */
public final class SecondaryValue extends FlaggedValue {

	public SecondaryValue(int value) {
        super(value);
    }
}
