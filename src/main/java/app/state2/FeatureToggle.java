package app.state2;

/** Mutable boolean holder. */
public final class FeatureToggle {

  /**
   * Starts false, Java's default for a boolean field.
   */
  public boolean enabled;
}
