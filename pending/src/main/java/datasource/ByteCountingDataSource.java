/*
 * Each DataSource call is passed to the upstream source. open first records the requested URI,
 * then replaces it with the URI the upstream reports once opening succeeds. read adds each real
 * byte count to a running total, and close, getUri and getResponseHeaders only delegate. The total
 * is never reset here, so it covers every open on one instance.
 */
package datasource;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

// Wraps another data source, counting the bytes read and remembering the last opened URI.
public final class ByteCountingDataSource implements DataSource {
    public long bytesRead;
    public final DataSource upstream;
    public Uri uri;

    public ByteCountingDataSource(DataSource dataSource) {
        // getClass() acts as a null check, so a null source fails here with NullPointerException.
        dataSource.getClass();
        this.upstream = dataSource;
        // Uri.EMPTY is held until the first open, so uri is never null.
        this.uri = Uri.EMPTY;
        Map map = Collections.EMPTY_MAP;
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        // Set before the upstream open, so if that open throws, the field still names the
        // requested URI.
        this.uri = dataSpec.uri;
        Map map = Collections.EMPTY_MAP;
        long bytesRemaining = this.upstream.open(dataSpec);
        Uri uri = this.upstream.getUri();
        // Fails with NullPointerException if the upstream reports no URI after a successful open.
        uri.getClass();
        this.uri = uri;
        this.upstream.getResponseHeaders();
        return bytesRemaining;
    }

    @Override
    public final void close() throws HttpDataSource$HttpDataSourceException {
        this.upstream.close();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        // Reads the upstream's current URI rather than the uri field.
        return this.upstream.getUri();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = this.upstream.read(buffer, offset, length);
        // -1 marks end of input and must not be added, or the total would drop by one for each end
        // reached.
        if (bytesRead != -1) {
            this.bytesRead += (long) bytesRead;
        }
        return bytesRead;
    }
}
