/*
 * Checked exception thrown by BarcodeDecoder.decode; its constructors pass the message and cause
 * up to Exception.
 */
package barcode;

public final class FormatException extends Exception {

  public FormatException(){
    super();
  }

  public FormatException(String message){
    super(message);
  }

  public FormatException(String message, Throwable cause){
    super(message, cause);
  }
}
