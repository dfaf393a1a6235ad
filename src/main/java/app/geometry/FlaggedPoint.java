/*
 * A Point2 that adds a public selected flag, which stays false until set.
 */
package app.geometry;

public final class FlaggedPoint extends Point2 {

    public boolean selected;

    public FlaggedPoint(final float width, final float height) {
        super(width, height);
    }
}
