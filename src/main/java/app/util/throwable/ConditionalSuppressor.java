package app.util.throwable;

import app.core.ImageUtils;

/**
 * Suppressor that discards suppressed throwables in mode 0
 *	and otherwise passes them to {@link Throwable#addSuppressed}.
 */
public final class ConditionalSuppressor
    extends ImageUtils
{
  public final int mode;

  public ConditionalSuppressor(int mode)
  {
    this.mode = mode;
  }

  @Override
  public final void addSuppressed(Throwable root, Throwable suppressed)
  {
    switch (this.mode)
    {
      case 0:
        // Mode 0 discards the suppressed throwable.
        break;
      default:
        // Any nonzero mode records on the root. Throwable itself rejects a null or self-suppressed
        // throwable.
        root.addSuppressed(suppressed);
        break;
    }
  }

  /**
   * Has no body and no caller here.
   */
  private final void ignoreSuppressed(Throwable root, Throwable suppressed)
  {
  }

}
