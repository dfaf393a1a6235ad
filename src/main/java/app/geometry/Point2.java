/*
 * A mutable pair of float width and height, stored without any validation.
 */
package app.geometry;

public class Point2 {
    public float width;
    public float height;

    public Point2(final float width, final float height) {
        this.width = width;
        this.height = height;
    }
}
