package app.domain;

import java.net.IDN;

/**
 * Holds one flag, computed once when the class is loaded.
 */
public abstract class IdnSupport {
  /** Determines whether {@link IDN#toASCII} preserves a trailing dot. */
  public static final boolean idnKeepsTrailingDot = "a.".equals(IDN.toASCII("a."));
}
