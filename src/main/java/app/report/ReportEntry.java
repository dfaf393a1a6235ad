package app.report;

import io.mirilin.dalretia.data.devices.HemsDeviceRepository;

/**
 * A report entry holding a timestamp, its session and the attached values.
 */
public final class ReportEntry {

    /**
     * Fields are final and set once in the constructor; nothing here checks for null, so callers
     * decide whether session, entry or value may be absent.
     */
    // The session and entry types are Crashlytics settings classes, and Crashlytics is not in the
    // build, so they are held as Object.
    public final long timeMillis;
    public final Object session;
    public final Object entry;
    public final HemsDeviceRepository value;

    public ReportEntry(final long timeMillis,
                       final Object session,
                       final Object entry,
                       final HemsDeviceRepository value) {
        this.timeMillis = timeMillis;
        this.session = session;
        this.entry = entry;
        this.value = value;
    }

}
