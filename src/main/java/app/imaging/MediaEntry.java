package app.imaging;

import io.mirilin.dalretia.ui.devicesetup.atto.BarcodeTrackerFactory;

/**
 * Pairs an int index with an item of type BarcodeTrackerFactory.
 */
public final class MediaEntry {
  public int index;
  public BarcodeTrackerFactory item;
}
