/*
 * Named list value that adds nothing beyond its label and index.
 */
package app.cam.list;

public final class TextValue extends NamedValue {
    public TextValue(String label, int requestCode) {
        super(label, requestCode);
    }
}
