/*
 * Unchecked wrapper for an IOException; original stays fixed while current starts equal and can be
 * replaced.
 */
package app.taxi.util;

import java.io.IOException;

public final class WrappedIoException extends RuntimeException {

  public final IOException original;
  public IOException current;

  public WrappedIoException(IOException original) {
    super(original);
    this.original = original;
    this.current = original;
  }
}
