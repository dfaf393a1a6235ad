// Stand-in for WebRTC's native library (libjingle_peerconnection_so, which no JVM build has): the
// org.webrtc classes and members the camera's live view calls, in plain Java. Offers and answers are
// plain SDP text that the signalling carries, and the observers are called back; no ICE, DTLS or
// media runs, so no candidate, stream or track ever arrives, and nothing is rendered.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Offer/answer as the native peer connection keeps it (local and remote description, signalling
 * state, remote candidates); the SDP is plain text with one receive-only H.264 video section.
 * Nothing is gathered or connected, so onIceCandidate, onAddStream and a CONNECTED ICE state never
 * come.
 */
public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    public static class IceServer {
        public final String url;
        public final String username;
        public final String password;

        private IceServer(String url, String username, String password) {
            this.url = url;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(url);
        }

        public static class Builder {
            private final String url;
            private String username = "";
            private String password = "";

            private Builder(String url) {
                this.url = url;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(url, username, password);
            }
        }
    }

    private static final AtomicLong sessions = new AtomicLong(System.currentTimeMillis());

    private final Observer observer;
    final List<IceServer> iceServers;
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState state = SignalingState.STABLE;

    PeerConnection(List<IceServer> iceServers, Observer observer) {
        this.iceServers = new ArrayList<>(iceServers);
        this.observer = observer;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (state == SignalingState.CLOSED) {
            sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
            return;
        }
        // With no local track, only OfferToReceiveVideo puts a media section into the offer.
        boolean video = "true".equals(constraints.get("OfferToReceiveVideo"));
        String sdp = "v=0\r\no=- " + sessions.incrementAndGet() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + (video ? "a=group:BUNDLE 0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=mid:0\r\na=recvonly\r\n"
                        + "a=rtpmap:96 H264/90000\r\na=fmtp:96 profile-level-id=640c1f;packetization-mode=1\r\n" : "");
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (sdp == null || state != SignalingState.STABLE || sdp.type != SessionDescription.Type.OFFER) {
            sdpObserver.onSetFailure("SetLocalDescription called in wrong state: " + state);
            return;
        }
        localDescription = sdp;
        signaling(SignalingState.HAVE_LOCAL_OFFER);
        sdpObserver.onSetSuccess();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (sdp == null || sdp.description == null || !sdp.description.startsWith("v=0")) {
            sdpObserver.onSetFailure("SetRemoteDescription failed to parse the session description.");
            return;
        }
        if (sdp.type != SessionDescription.Type.ANSWER || state != SignalingState.HAVE_LOCAL_OFFER) {
            sdpObserver.onSetFailure("SetRemoteDescription called in wrong state: " + state);
            return;
        }
        remoteDescription = sdp;
        signaling(SignalingState.STABLE);
        sdpObserver.onSetSuccess();
    }

    /** A remote candidate is taken once a remote description is set. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (candidate == null || remoteDescription == null || state == SignalingState.CLOSED) return false;
        remoteCandidates.add(candidate);
        return true;
    }

    public void close() {
        if (state == SignalingState.CLOSED) return;
        signaling(SignalingState.CLOSED);
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
    }

    public void dispose() {
        close();
    }

    private void signaling(SignalingState newState) {
        state = newState;
        observer.onSignalingChange(newState);
    }
}
