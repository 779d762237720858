/*
 * Exposes DEFAULT_VALUE, set to zero once during class initialization.
 */
package app.collect;

import java.util.logging.Logger;

public abstract class CacheDefaults {
  public static final int DEFAULT_VALUE;
  
  static {
    DEFAULT_VALUE = 0;
    Logger.getLogger(CacheDefaults.class.getName());
  }
}
