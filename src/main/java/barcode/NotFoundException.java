/*
 * Not-found error with a shared INSTANCE whose stack trace is set to empty at class load.
 */
package barcode;

public final class NotFoundException extends BarcodeException {

  public static final NotFoundException INSTANCE = new NotFoundException();
  static {
    INSTANCE.setStackTrace(BarcodeException.EMPTY_STACK_TRACE);
  }

  public NotFoundException(){
    super();
  }
}
