/*
 * Holds mutable request settings (bounds, window, lists, flags), a map of entries keyed by series
 * key and a set of keys, edited through methods that return this for chaining. build() hands the
 * builder itself to RequestSnapshot, and restoreFrom copies a snapshot's fields back, so a builder
 * can be reloaded from a snapshot, edited and rebuilt. putEntry keeps at most one entry per group
 * id.
 */
package app.query;

import app.series.SeriesKey;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class RequestBuilder {
    public int minTime;
    public int maxTime;
    public int minValue;
    public int maxValue;
    public int startIndex;
    public int endIndex;
    public int pageSize;
    public int groupId;
    public int windowStart;
    public int windowEnd;
    public boolean enabled;
    public ImmutableList filters;
    public int offset;
    public ImmutableList sorts;
    public int limit;
    public int minCount;
    public int maxCount;
    public ImmutableList includes;
    public ImmutableList excludes;
    public int state;
    public int status;
    public boolean loaded;
    public boolean cancelled;
    public boolean closed;
    public HashMap entries;
    public HashSet keys;

    /**
     * Range, window and count fields start at Integer.MAX_VALUE, while startIndex, endIndex,
     * pageSize and groupId keep Java's default 0; the lists, map and set all start empty.
     */
    public RequestBuilder() {
        this.minTime = Integer.MAX_VALUE;
        this.maxTime = Integer.MAX_VALUE;
        this.minValue = Integer.MAX_VALUE;
        this.maxValue = Integer.MAX_VALUE;
        this.windowStart = Integer.MAX_VALUE;
        this.windowEnd = Integer.MAX_VALUE;
        this.enabled = true;
        this.filters = ImmutableList.of();
        this.offset = 0;
        this.sorts = ImmutableList.of();
        this.limit = 0;
        this.minCount = Integer.MAX_VALUE;
        this.maxCount = Integer.MAX_VALUE;
        this.includes = ImmutableList.of();
        this.excludes = ImmutableList.of();
        this.state = 0;
        this.status = 0;
        this.loaded = false;
        this.cancelled = false;
        this.closed = false;
        this.entries = new HashMap();
        this.keys = new HashSet();
    }

    // Leaves every field at its default value.
    public RequestBuilder(final int i) {
    }

    /**
     * Removes every entry whose series key has the given group id, matching on groupId alone; with
     * no match the map is unchanged. Removal goes through the iterator because removing from the
     * map inside the loop would throw ConcurrentModificationException.
     */
    public RequestBuilder removeEntriesForGroup(final int groupId) {
        final HashMap m = this.entries;
        final Iterator<RequestEntry> iterator2 = m.values().iterator();
        while (iterator2.hasNext()) {
            if (iterator2.next().seriesKey.groupId == groupId) {
                iterator2.remove();
            }
        }
        return this;
    }

    /**
     * Overwrites every field from the snapshot. The lists are shared with the snapshot by
     * reference, while the key set and entry map are copied into new collections, so later
     * putEntry, removeKey or removeEntriesForGroup calls here leave the snapshot's collections as
     * they were.
     */
    public final void restoreFrom(final RequestSnapshot requestSnapshot) {
        this.minTime = requestSnapshot.minTime;
        this.maxTime = requestSnapshot.maxTime;
        this.minValue = requestSnapshot.minValue;
        this.maxValue = requestSnapshot.maxValue;
        this.startIndex = requestSnapshot.startIndex;
        this.endIndex = requestSnapshot.endIndex;
        this.pageSize = requestSnapshot.pageSize;
        this.groupId = requestSnapshot.groupId;
        this.windowStart = requestSnapshot.windowStart;
        this.windowEnd = requestSnapshot.windowEnd;
        this.enabled = requestSnapshot.enabled;
        this.filters = requestSnapshot.filters;
        this.offset = requestSnapshot.offset;
        this.sorts = requestSnapshot.sorts;
        this.limit = requestSnapshot.limit;
        this.minCount = requestSnapshot.minCount;
        this.maxCount = requestSnapshot.maxCount;
        this.includes = requestSnapshot.includes;
        this.excludes = requestSnapshot.excludes;
        this.state = requestSnapshot.state;
        this.status = requestSnapshot.status;
        this.loaded = requestSnapshot.loaded;
        this.cancelled = requestSnapshot.cancelled;
        this.closed = requestSnapshot.closed;
        this.keys = new HashSet(requestSnapshot.keys);
        this.entries = new HashMap(requestSnapshot.entries);
    }

    public RequestSnapshot build() {
        return new RequestSnapshot(this);
    }

    /**
     * Sets status to -3 and leaves cancelled, closed and every other field untouched.
     */
    public RequestBuilder markStopped() {
        this.status = -3;
        return this;
    }

    /**
     * With an entry under key A of group 2 present, adding one under key B of group 2 first
     * removes A, leaving only B; an entry under the same key is simply replaced by put.
     */
    public RequestBuilder putEntry(final RequestEntry requestEntry) {
        final SeriesKey seriesKey = requestEntry.seriesKey;
        this.removeEntriesForGroup(seriesKey.groupId);
        this.entries.put(seriesKey, requestEntry);
        return this;
    }

    /**
     * n is autoboxed to Integer, so only an equal Integer element is removed; an absent value
     * leaves the set unchanged.
     */
    public RequestBuilder removeKey(final int n) {
        this.keys.remove(n);
        return this;
    }

    /**
     * Setting a window also sets enabled back to true.
     */
    public RequestBuilder setWindow(final int windowStart, final int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
        this.enabled = true;
        return this;
    }
}
