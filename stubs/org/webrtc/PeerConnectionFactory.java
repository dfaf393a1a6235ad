// Stand-in for WebRTC's native library (libjingle_peerconnection_so, which no JVM build has): the
// org.webrtc classes and members the camera's live view calls, in plain Java. Offers and answers are
// plain SDP text that the signalling carries, and the observers are called back; no ICE, DTLS or
// media runs, so no candidate, stream or track ever arrives, and nothing is rendered.
package org.webrtc;

import android.content.Context;
import java.util.List;

public class PeerConnectionFactory {
    private static volatile boolean initialized;

    public static class InitializationOptions {
        final String fieldTrials;

        private InitializationOptions(String fieldTrials) {
            this.fieldTrials = fieldTrials;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder();
        }

        public static class Builder {
            private String fieldTrials = "";

            public Builder setEnableInternalTracer(boolean enable) {
                return this;
            }

            public Builder setFieldTrials(String fieldTrials) {
                this.fieldTrials = fieldTrials;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(fieldTrials);
            }
        }
    }

    public static class Options {
    }

    public static class Builder {
        private Builder() {
        }

        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory factory) {
            return this;
        }

        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory factory) {
            return this;
        }

        public Builder setOptions(Options options) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory();
        }
    }

    private boolean disposed;

    /** The native library would be loaded here; nothing is loaded. */
    public static void initialize(InitializationOptions options) {
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static void stopInternalTracingCapture() {
    }

    public static void shutdownInternalTracer() {
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, PeerConnection.Observer observer) {
        if (disposed) throw new IllegalStateException("PeerConnectionFactory has been disposed.");
        return new PeerConnection(iceServers, observer);
    }

    public void dispose() {
        disposed = true;
    }
}
