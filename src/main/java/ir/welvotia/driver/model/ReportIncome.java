/*
 * Serializable Gson model of one report row: an integer amount and trip count for a day given as a
 * Date; only amount and day have getters.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class ReportIncome implements Serializable {
    @SerializedName("amount")
    int amount;
    @SerializedName("day")
    Date day;
    @SerializedName("tripCount")
    int tripCount;

    public final int getAmount() {
        return amount;
    }

    public final Date getDay() {
        return day;
    }
}
