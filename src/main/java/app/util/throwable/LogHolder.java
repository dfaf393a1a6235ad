/*
 * Holds one shared java.util.logging logger named after this class.
 */
package app.util.throwable;

import java.util.logging.Logger;

public abstract class LogHolder
{
  public static final Logger LOGGER = Logger.getLogger(LogHolder.class.getName());
}
