/*
 * Named list entry that only forwards its label and request code.
 */
package app.cam.list;

public final class TextEntry extends NamedValue {

    public TextEntry(final String label, final int requestCode) {

        super(label, requestCode);

    }

}
