// Stand-in for Mobile Vision's MultiProcessor (play-services-vision, not served here): one tracker per
// detected item id, made by the factory; an item missing for more than maxGapFrames frames is done.
package com.google.android.gms.vision;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Moves each tracker through new, update, missing and done as Mobile Vision does, but
 * setMaxGapFrames accepts a negative gap, which Mobile Vision rejects; with it, an item is done on
 * its first absent frame (gap 1 > -1).
 */
public class MultiProcessor<T> implements Detector.Processor<T> {
    private final Factory<T> factory;
    private final SparseArray<Tracker<T>> trackers = new SparseArray<>();
    private final SparseIntArray gaps = new SparseIntArray();
    private int maxGapFrames = 3;

    private MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            T item = items.valueAt(i);
            Tracker<T> tracker = trackers.get(id);
            if (tracker == null) {
                tracker = factory.create(item);
                tracker.onNewItem(id, item);
                trackers.append(id, tracker);
            }
            gaps.put(id, 0);
            tracker.onUpdate(detections, item);
        }
        for (int i = trackers.size() - 1; i >= 0; i--) {
            int id = trackers.keyAt(i);
            if (items.get(id) != null) continue;
            int gap = gaps.get(id) + 1;
            if (gap > maxGapFrames) {
                trackers.valueAt(i).onDone();
                trackers.removeAt(i);
                gaps.delete(id);
            } else {
                gaps.put(id, gap);
                trackers.valueAt(i).onMissing(detections);
            }
        }
    }

    @Override
    public void release() {
        for (int i = 0; i < trackers.size(); i++) {
            trackers.valueAt(i).onDone();
        }
        trackers.clear();
        gaps.clear();
    }

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    public static class Builder<T> {
        private final MultiProcessor<T> processor;

        public Builder(Factory<T> factory) {
            processor = new MultiProcessor<>(factory);
        }

        public Builder<T> setMaxGapFrames(int maxGapFrames) {
            processor.maxGapFrames = maxGapFrames;
            return this;
        }

        public MultiProcessor<T> build() {
            return processor;
        }
    }
}
