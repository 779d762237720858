/*
 * Gson model of a sync reply describing current state: active trip code, balance, turn, online,
 * lock and socket states, station details, GPS and alarm settings, and lists of free passengers,
 * current trips and polygon addresses. Readers use the getters or, within this package, the
 * package-access fields directly. The fields activeTime, turn, gpsAccuracy, resetGps and
 * nearStCode have no getter.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Sync {
    @SerializedName("activeTripCode")
    int activeTripCode;
    @SerializedName("activeTime")
    int activeTime;
    @SerializedName("balance")
    int balance;
    @SerializedName("turn")
    int turn;
    @SerializedName("periodNewTripAlarm")
    int periodNewTripAlarm;
    @SerializedName("statusStr")
    String statusStr;
    @SerializedName("isOnline")
    int isOnline;
    @SerializedName("freePassengers")
    ArrayList<FreePassenger> freePassengers;
    @SerializedName("currentTrips")
    ArrayList<CurrentTrip> currentTrips;
    @SerializedName("gpsAccuracy")
    int gpsAccuracy;
    @SerializedName("autoAcceptTrip")
    int autoAcceptTrip;
    /**
     * driverInStation is a string while stationCode and nearStCode are ints; no conversion between
     * them happens here.
     */
    @SerializedName("driverInStation")
    String driverInStation;
    @SerializedName("stationCode")
    int stationCode;
    @SerializedName("lockStatus")
    int lockStatus;
    @SerializedName("lockDescription")
    String lockDescription;
    @SerializedName("resetGps")
    int resetGps;
    @SerializedName("polygon")
    ArrayList<Address> polygon;
    @SerializedName("nearStCode")
    int nearStCode;
    @SerializedName("socketStatus")
    int socketStatus;
    @SerializedName("manualStRegister")
    int manualStRegister;


    public final int getActiveTripCode() {
        return activeTripCode;
    }

    public final int getAutoAcceptTrip() {
        return autoAcceptTrip;
    }


    public final int getBalance() {
        return balance;
    }

    /**
     * The list getters return the raw ArrayList type and the field itself, so callers cast
     * elements to CurrentTrip, FreePassenger or Address and must handle null when the reply omits
     * the key.
     */
    public final ArrayList getCurrentTrips() {
        return currentTrips;
    }

    public final String getDriverInStation() {
        return driverInStation;
    }

    public final ArrayList getFreePassengers() {
        return freePassengers;
    }

    public final int getIsOnline() {
        return isOnline;
    }

    public final String getLockDescription() {
        return lockDescription;
    }

    public final int getLockStatus() {
        return lockStatus;
    }

    public final int getManualStRegister() {
        return manualStRegister;
    }

    public final int getPeriodNewTripAlarm() {
        return periodNewTripAlarm;
    }

    public final ArrayList getPolygon() {
        return polygon;
    }

    public final int getSocketStatus() {
        return socketStatus;
    }

    public final int getStationCode() {
        return stationCode;
    }

    public final String getStatusStr() {
        return statusStr;
    }
}
