// Stand-in for WebRTC's native library (libjingle_peerconnection_so, which no JVM build has): the
// org.webrtc classes and members the camera's live view calls, in plain Java. Offers and answers are
// plain SDP text that the signalling carries, and the observers are called back; no ICE, DTLS or
// media runs, so no candidate, stream or track ever arrives, and nothing is rendered.
package org.webrtc;

import java.util.LinkedHashSet;
import java.util.Set;

/** A remote video track; its sinks are kept, but no frame is ever decoded for them. */
public class VideoTrack {
    private final Set<SurfaceViewRenderer> sinks = new LinkedHashSet<>();

    public void addSink(SurfaceViewRenderer sink) {
        if (sink == null) throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        sinks.add(sink);
    }

    public void removeSink(SurfaceViewRenderer sink) {
        sinks.remove(sink);
    }
}
