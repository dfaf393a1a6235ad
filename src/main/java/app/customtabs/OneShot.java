package app.customtabs;

public final class OneShot<T> {

    public final T value;

    public boolean consumed;

    public OneShot(T value) {
        this.value = value;
    }

    // Returns the value on the first call only, null afterwards.
    public final T take() {
        // Repeat calls after the first get null, even if value itself was null.
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.value;
    }

    // The value, whether or not take() has handed it out yet.
    public final T peekContent() {
        return this.value;
    }

    // The name some callers use for take().
    public final T getContentIfNotHandled() {
        return take();
    }
}
