/*
 * Turns the bitmap field into a ByteBuffer holding one luminance byte per pixel in row-major
 * order, or returns null while bitmap is unset. Alpha is ignored.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;

public final class GrayscaleConverter {
    public final ImageStats stats = new ImageStats();
    public Bitmap bitmap = null;

    public final ByteBuffer toGrayscaleBuffer() {
        if (bitmap == null) {
            return null;
        }
        return grayscale(bitmap);
    }

    private ByteBuffer grayscale(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // one luminance byte per pixel from the weighted RGB channels
        byte[] grayscale = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            float gray = 0.299f * Color.red(pixels[i])
                    + 0.587f * Color.green(pixels[i])
                    + 0.114f * Color.blue(pixels[i]);
            // The cast truncates, so a pixel with red 255 alone gives 76.245 and stores 76.
            // Results above 127 read back as negative unless masked with 0xFF.
            grayscale[i] = (byte) gray;
        }

        return ByteBuffer.wrap(grayscale);
    }
}
