/*
 * Abstract holder of a fixed int value and a mutable enabled flag that starts true.
 */
package app.state;

public abstract class FlaggedValue {

	public final int value;
	public boolean enabled = true;

	public FlaggedValue(int value) {
		this.value = value;
	}
}
