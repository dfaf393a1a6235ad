package app.cache2;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class SizedLruCache extends LruCache {
    // 0: bitmaps measured in kilobytes; otherwise each entry reports its own size
    public final int mode;
    
    public SizedLruCache(int maxSize, int mode) {
        super(maxSize);
        this.mode = mode;
    }
    
    @Override
    public final int sizeOf(final Object key, final Object value) {
        // Picks the unit per cache: mode 0 holds Bitmap values sized in kilobytes, any other mode
        // holds Bitmap entries sized in bytes; maxSize must use the same unit.
        switch (this.mode) {
            default: {
                final String stringKey = (String)key;
                final Bitmap entry = (Bitmap)value;
                return entry.getByteCount();
            }
            case 0: {
                final String stringKey = (String)key;
                final Bitmap bitmap = (Bitmap)value;
                if (bitmap != null) {
                    final int byteCount = bitmap.getByteCount();
                    // Integer division rounds down, so a 1,500-byte bitmap counts as 1 and
                    // anything under 1024 bytes counts as 0 toward maxSize.
                    return byteCount / 1024;
                }
                return super.sizeOf(stringKey, bitmap);
            }
        }
    }
}
