/*
 * Gson-mapped reply carrying a status code, message and duration in seconds; missing keys leave 0
 * or null.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TripFinished implements Serializable {
  @SerializedName("status") private int status;
  @SerializedName("msg") private String msg;
  @SerializedName("tripDurationSec") private int tripDurationSec;

  public final String getMsg() {
        return this.msg;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getTripDurationSec() {
        return this.tripDurationSec;
    }
}
