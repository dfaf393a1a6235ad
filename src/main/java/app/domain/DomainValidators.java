package app.domain;

import org.apache.commons.validator.routines.DomainValidator;

/** Shared domain validators, created once per process. */
public abstract class DomainValidators {
  /**
   * A validator built with false rejects local domains; the one built with true accepts them.
   */
  public static final DomainValidator nonLocalValidator = DomainValidator.getInstance(false);

  public static final DomainValidator localValidator = DomainValidator.getInstance(true);
}
