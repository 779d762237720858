/*
 * Mutable holder pairing a label and value with a count and timestamp.
 */
package ir.welvotia.driver.model;

public final class ExtraInfo {
  public String label;
  public String value;
  public int count;

  public long timestamp;
}
