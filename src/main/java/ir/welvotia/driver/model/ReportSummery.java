/*
 * Report totals decoded by Gson: trips, distance, gross income and activity time, plus a lastWeek
 * list of ReportIncome rows.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportSummery implements Serializable {

    @SerializedName("tripCount")
    private int tripCount;
    @SerializedName("distance")
    private int distance;
    @SerializedName("grossIncome")
    private int grossIncome;
    @SerializedName("activityTime")
    private int activityTime;
    @SerializedName("lastWeek")
    private ArrayList<ReportIncome> lastWeek;

    public final int getActivityTime() {
        return activityTime;
    }

    public final int getDistance() {
        return distance;
    }

    public final int getGrossIncome() {
        return grossIncome;
    }

    /**
     * Returns the raw list type and the field itself, so callers cast each element to ReportIncome
     * and see null if the JSON had no lastWeek key.
     */
    public final ArrayList getLastWeek() {
        return lastWeek;
    }

    public final int getTripCount() {
        return tripCount;
    }
}
