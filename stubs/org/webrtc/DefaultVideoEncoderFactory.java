// Stand-in for WebRTC's native library (libjingle_peerconnection_so, which no JVM build has): the
// org.webrtc classes and members the camera's live view calls, in plain Java. Offers and answers are
// plain SDP text that the signalling carries, and the observers are called back; no ICE, DTLS or
// media runs, so no candidate, stream or track ever arrives, and nothing is rendered.
package org.webrtc;

public class DefaultVideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
