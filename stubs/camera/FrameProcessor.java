// Stand-in for the camera source's frame processor (the device camera cannot run here): it holds the
// detector that camera frames would be handed to; the source's owner releases and clears it.
package camera;

import com.google.android.gms.vision.Detector;

public final class FrameProcessor {
    public final CameraSource source;
    public Detector<?> detector;

    public FrameProcessor(CameraSource source, Detector<?> detector) {
        this.source = source;
        this.detector = detector;
    }
}
