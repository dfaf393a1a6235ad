// Stand-in for Mobile Vision's Barcode (play-services-vision, not served here): a detected code's
// values, format and corner points.
package com.google.android.gms.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

public class Barcode {
    public static final int ALL_FORMATS = 0;
    public static final int QR_CODE = 256;

    public int format;
    public String rawValue;
    public String displayValue;
    public Point[] cornerPoints = new Point[0];

    public Rect getBoundingBox() {
        Rect box = new Rect();
        for (Point point : cornerPoints) {
            box.union(point.x, point.y);
        }
        return box;
    }
}
