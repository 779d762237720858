/*
 * Gson-mapped account entry with a comment, integer credit and debit amounts, save time, tracking
 * code and trip uuid, and getters expose every field except the trip uuid.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Turnover implements Serializable {
  @SerializedName("comment") private String comment;
  /**
   * Credit and debit are separate ints, so a caller that needs a net amount must combine them
   * itself.
   */
  @SerializedName("credit")  private int credit;
  @SerializedName("debit")   private int debit;
  @SerializedName("saveTime") private Date saveTime;
  @SerializedName("trackingCode") private String trackingCode;
  @SerializedName("tripUuid") private String tripUuid;

  public final String getComment() {
    return this.comment;
  }

  public final int getCredit() {
    return this.credit;
  }

  public final int getDebit() {
    return this.debit;
  }

  public final Date getSaveTime() {
    return this.saveTime;
  }

  public final String getTrackingCode() {
    return this.trackingCode;
  }
}
