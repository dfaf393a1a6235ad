/*
 * Wraps a String value as a Box that reports its own fixed type code.
 */
package app.box;

public final class StringBox implements Box {
    public final String value;

    public StringBox(String value) {
        this.value = value;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }
}
