package app.encryption.model;

import app.continuation.ContinuationCallback;

/**
 * Holds one callback reference fixed at construction.
 */
public final class PayloadHolder {
    public final ContinuationCallback payload;

    public PayloadHolder(ContinuationCallback payload) {
        this.payload = payload;
    }

}
