// Stand-in for WebRTC's native library (libjingle_peerconnection_so, which no JVM build has): the
// org.webrtc classes and members the camera's live view calls, in plain Java. Offers and answers are
// plain SDP text that the signalling carries, and the observers are called back; no ICE, DTLS or
// media runs, so no candidate, stream or track ever arrives, and nothing is rendered.
package org.webrtc;

/** An EGL context the renderer and codec factories share; no EGL display is opened here. */
public class EglBase {
    public interface Context {
    }

    private Context context = new Context() {};

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        if (context == null) throw new IllegalStateException("EglBase released");
        return context;
    }

    public void release() {
        context = null;
    }
}
