/*
 * Mutable holder for image size, channel count, format and timestamp.
 */
package app.imaging;

public final class ImageStats {
    public int width, height, channels, format;
    public long timestamp;
}
