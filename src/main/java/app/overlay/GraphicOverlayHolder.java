/*
 * Pairs one graphic overlay reference with a static palette of three ARGB color ints and a shared
 * mutable index into that palette.
 */
package app.overlay;

import io.mirilin.dalretia.ui.devicesetup.barcode.camera.GraphicOverlay;

public final class GraphicOverlayHolder {
    // Blue, cyan, green
    public static final int[] COLORS = {-16776961, -16711681, -16711936};
    public static int colorIndex = 0;
    public GraphicOverlay overlay;
}
