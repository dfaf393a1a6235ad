/*
 * Immutable carrier of nine values describing the application for reporting: an identifier,
 * version and installation strings, an instance id, a platform value of type q_2 and an int
 * platform code. The constructor copies each argument into a public final field without checks, so
 * nulls pass straight through.
 */
package app.report;

import com.google.firebase.crashlytics.internal.common.q_2;

/**
 * Application metadata used when carrying out reporting.
 */
public final class ReportMetadata {

    public final String appIdentifier;
    public final String versionCode;
    public final String versionName;
    public final String installationId;
    public final q_2 platform;
    public final String buildVersion;
    public final String displayVersion;
    public final String instanceId;
    public final int platformCode;

    /**
     * Arguments are positional and seven of them are Strings, so swapping two compiles silently;
     * call sites must keep this order.
     */
    public ReportMetadata(
            final String appIdentifier,
            final String versionCode,
            final String versionName,
            final String installationId,
            final q_2 platform,
            final String buildVersion,
            final String displayVersion,
            final String instanceId,
            final int platformCode
    ) {
        this.appIdentifier = appIdentifier;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.installationId = installationId;
        this.platform = platform;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.instanceId = instanceId;
        this.platformCode = platformCode;
    }

}
