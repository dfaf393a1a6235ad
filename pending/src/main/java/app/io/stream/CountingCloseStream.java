/*
 * Wraps a byte source as a forwarding stream whose close lowers its owner's open-stream count
 * once, locking on the owner's store while it does so.
 */
package app.io.stream;

import app.io.source.ByteSource;
import app.io.source.ForwardingStream;

import java.io.IOException;

public final class CountingCloseStream extends ForwardingStream {
    public final SharedStreamSource owner;
    public boolean closed;

    public CountingCloseStream(SharedStreamSource owner, ByteSource source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public final void close() throws IOException {
        super.close();

        // The closed flag makes repeated close calls count only once, though super.close() still
        // runs on every call.
        if (!closed) {
            closed = true;

            // The last stream to close removes an owner that is marked for removal.
            synchronized (owner.store) {
                if (--owner.openStreamCount == 0) {
                    if (owner.removalPending) {
                        owner.store.remove(owner);
                    }
                }
            }
        }
    }
}
