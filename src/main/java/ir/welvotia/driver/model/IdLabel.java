/*
 * Immutable pair of an integer id and a label, fixed at construction.
 */
package ir.welvotia.driver.model;

public final class IdLabel {
  public final int id;
  public final String label;

  public IdLabel(final int id, final String label) {
    this.id = id;
    this.label = label;
  }
}
