package app.customtabs;

public final class OneShot {

    public final Object value;

    public boolean consumed;

    public OneShot(Object obj) {
        this.value = obj;
    }

    // Returns the value on the first call only, null afterwards.
    public final Object take() {
        // Repeat calls after the first get null, even if value itself was null.
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.value;
    }
}
