/*
 * Builds, once at class load, a lookup table that gives selected barcode formats fixed case
 * numbers 1 to 13, indexed by ordinal.
 */
package barcode;

import com.google.zxing.BarcodeFormat;

/**
 * Maps the ordinal of each barcode format to a fixed case number.
 */
public abstract class BarcodeFormatMap {

  /**
   * Sized to the number of formats, so any ordinal is a valid index; formats not assigned below
   * keep 0.
   */
  public static final int[] CASE_NUMBERS = new int[BarcodeFormat.values().length];

  static {
    // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
    // slot at 0 and the rest still load; for example, EAN_13's ordinal maps to 3.
    try {
      CASE_NUMBERS[BarcodeFormat.EAN_8.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_NUMBERS[BarcodeFormat.UPC_E.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_NUMBERS[BarcodeFormat.EAN_13.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_NUMBERS[BarcodeFormat.UPC_A.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_NUMBERS[BarcodeFormat.QR_CODE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_NUMBERS[BarcodeFormat.CODE_39.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_NUMBERS[BarcodeFormat.CODE_93.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_NUMBERS[BarcodeFormat.CODE_128.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_NUMBERS[BarcodeFormat.ITF.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_NUMBERS[BarcodeFormat.PDF_417.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_NUMBERS[BarcodeFormat.CODABAR.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_NUMBERS[BarcodeFormat.DATA_MATRIX.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_NUMBERS[BarcodeFormat.AZTEC.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
  }
}
