package app.device.status;

/**
 * Abstract source of the title, message and device UUID.
 */
public abstract class EcnInfoSource {
    public abstract String getTitle();

    public abstract String getMessage();

    public abstract String getUuid();
}
