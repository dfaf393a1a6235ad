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
    public final int sizeOf(final Object o, final Object o2) {
        // Picks the unit per cache: mode 0 holds Bitmap values sized in kilobytes, any other mode
        // holds Bitmap entries sized in bytes; maxSize must use the same unit.
        switch (this.mode) {
            default: {
                final String s = (String)o;
                final Bitmap entry = (Bitmap)o2;
                return entry.getByteCount();
            }
            case 0: {
                final String s2 = (String)o;
                final Bitmap bitmap2 = (Bitmap)o2;
                if (bitmap2 != null) {
                    final int byteCount = bitmap2.getByteCount();
                    // Integer division rounds down, so a 1,500-byte bitmap counts as 1 and
                    // anything under 1024 bytes counts as 0 toward maxSize.
                    return byteCount / 1024;
                }
                return super.sizeOf((Object)s2, (Object)bitmap2);
            }
        }
    }
}
