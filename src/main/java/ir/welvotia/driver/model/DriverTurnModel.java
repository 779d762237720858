/*
 * Serializable Gson model of one driver-turn row. The reason arrives both as a number (reasonTurn)
 * and as text (reasonTurnStr), and the class does not link the two.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverTurnModel implements Serializable {
    /**
     * stCode and driverType have no getters. They are parsed and serialized but cannot be read
     * through this class.
     */
    @SerializedName("stCode")
    private int stCode;
    @SerializedName("driverType")
    private String driverType;
    @SerializedName("turn")
    private int turn;
    @SerializedName("reasonTurn")
    private int reasonTurn;
    @SerializedName("registerTime")
    private String registerTime;
    @SerializedName("driverCode")
    private int driverCode;
    @SerializedName("reasonTurnStr")
    private String reasonTurnStr;

    public int getDriverCode() {
        return driverCode;
    }

    public int getReasonTurn() {
        return reasonTurn;
    }

    public String getReasonTurnStr() {
        return reasonTurnStr;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public int getTurn() {
        return turn;
    }
}
