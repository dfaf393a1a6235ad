/*
 * Collects distinct int values, boxed as Integer, in insertion order; every write in addIfAbsent
 * goes through one lock.
 */
package io.mirilin.dalretia.ui.main.device.entry.component;

import app.grid.DiffResult;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Thread-safe list of unique int values.
 */
public final class SynchronizedIntList implements DiffResult {
    public final ReentrantLock lock = new ReentrantLock();
    public final ArrayList items = new ArrayList<>();

    public final void addIfAbsent(int serialNumber) {
        // The check and the add happen under the same lock, so two threads adding the same value
        // cannot both pass contains().
        this.lock.lock();

        try {
            if (!this.items.contains(serialNumber)) {
                this.items.add(serialNumber);
            }
        } finally {
            this.lock.unlock();
        }
    }

}
