package app.report;

import common.BaseViewHolder;
import io.mirilin.dalretia.data.devices.HemsDeviceRepository;

/**
 * A report entry holding a timestamp, its session and the attached values.
 */
public final class ReportEntry {

    /**
     * Fields are final and set once in the constructor; nothing here checks for null, so callers
     * decide whether session, entry or value may be absent.
     */
    public final long timeMillis;
    public final ReportSession session;
    public final BaseViewHolder entry;
    public final HemsDeviceRepository value;

    public ReportEntry(final long timeMillis,
                       final ReportSession session,
                       final BaseViewHolder entry,
                       final HemsDeviceRepository value) {
        this.timeMillis = timeMillis;
        this.session = session;
        this.entry = entry;
        this.value = value;
    }

}
