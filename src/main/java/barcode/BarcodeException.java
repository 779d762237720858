package barcode;

/**
 * Base exception for barcode errors; it records no stack trace.
 */
public abstract class BarcodeException extends Exception {

  /**
   * True only when the JVM has the named system property set.
   */
  public static final boolean runningInSurefire = null != System.getProperty("surefire.test.class.path");
  public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

  public BarcodeException(){}

  /**
   * Returns null without recording frames, so subclasses never carry a stack trace and creating
   * them stays cheap.
   */
  @Override
  public final synchronized Throwable fillInStackTrace() {
    // Prevent stack traces from being taken
    return null;
  }
}
