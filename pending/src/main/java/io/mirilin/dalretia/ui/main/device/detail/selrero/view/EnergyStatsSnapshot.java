package io.mirilin.dalretia.ui.main.device.detail.selrero.view;

/**
 * Energy sample for one time range. The timestamp always equals the begin time.
 */
public final class EnergyStatsSnapshot implements i3.a {
    public final Long id;
    public final long timestamp;
    public final long startTime;
    public final long endTime;
    public final double energy;
    public final Enum status;

    public EnergyStatsSnapshot(
            final Long id,
            final long beginTime,
            final long endTime,
            final double energy,
            final StatusDisplayInfo status
    ) {
        this.id = id;
        this.startTime = beginTime;
        this.endTime = endTime;
        this.timestamp = beginTime;
        this.energy = energy;
        // The status must be an enum that implements StatusDisplayInfo, otherwise this cast
        // throws.
        this.status = (Enum) status;
    }

    @Override
    public final double a() {
        return energy;
    }

    @Override
    public final i3.g_2 b() {
        // Always returns null.
        return null;
    }

    @Override
    public final long c() {
        return startTime;
    }

    @Override
    public final long d() {
        return timestamp;
    }

    @Override
    public final long e() {
        return endTime;
    }
}
