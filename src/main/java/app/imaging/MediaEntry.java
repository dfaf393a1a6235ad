package app.imaging;

import android.support.v4.media.g_2;

/**
 * Pairs an int index with an item of type g_2.
 */
public final class MediaEntry {
  public int index;
  public g_2 item;
}
