/*
 * Wraps one measurement object in a public final field so it can be used as a MeasurementSource.
 */
package app.measure;

import app.source.MeasurementSource;

import com.google.android.gms.internal.measurement.m;

public final class MeasurementWrapper implements MeasurementSource {
    public final m measurement;

    public MeasurementWrapper(final m measurement) {
        this.measurement = measurement;
    }
}
