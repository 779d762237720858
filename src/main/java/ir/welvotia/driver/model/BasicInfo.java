/*
 * Gson model of the driver's profile and of server-sent feature switches, exposed through plain
 * getters with no derived values. Every getter returns its field as parsed, so a key missing from
 * the JSON reads as 0, false or null. Callers must therefore expect null strings. The fields are
 * package-private, so classes in the same package can also read them directly.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class BasicInfo {
    @SerializedName("driverCode")
    int driverCode;
    /**
     * ownerCode and backupAddress are read through getKey20 and getKey36; no getter carries their
     * own names.
     */
    @SerializedName("ownerCode")
    int ownerCode;
    @SerializedName("driverName")
    String driverName;
    @SerializedName("driverMobile")
    String driverMobile;
    @SerializedName("carColor")
    String carColor;
    @SerializedName("carType")
    String carType;
    @SerializedName("backupAddress")
    String backupAddress;
    @SerializedName("lineName")
    String lineName;
    /**
     * capacity, like every int field here, reads as 0 when the key is absent.
     */
    @SerializedName("capacity")
    int capacity;
    /**
     * driverImage has no getter in this class; it can be read only by direct field access from the
     * same package.
     */
    @SerializedName("driverImage")
    String driverImage;
    @SerializedName("activeTripCode")
    int activeTripCode;
    /**
     * isOnline is an int, not a boolean, so the JSON must carry a number here. Gson cannot read a
     * JSON true or false into this field.
     */
    @SerializedName("isOnline")
    int isOnline;
    @SerializedName("score")
    String score;
    @SerializedName("scoreSize")
    String scoreSize;
    /**
     * balance is an int, while score and scoreSize stay strings that this class never converts to
     * numbers.
     */
    @SerializedName("balance")
    int balance;
    @SerializedName("ph")
    String ph;
    @SerializedName("p2")
    String p2;
    @SerializedName("p3")
    String p3;
    @SerializedName("pIran")
    String pIran;
    @SerializedName("syncPeriod")
    int syncPeriod;
    /**
     * Kept as a long and returned unchanged by getBetweenTwoRequestStIO; the class attaches no
     * unit to it.
     */
    @SerializedName("betweenTwoRequestStIO")
    long betweenTwoRequestStIO;
    @SerializedName("exitStationMsg")
    String exitStationMsg;
    /**
     * The birthday stays a raw string. getDrvBirthday and getDrvBirthdayStr both return this same
     * field, and neither parses it.
     */
    @SerializedName("drvBirthday")
    String drvBirthday;
    @SerializedName("shareTripEnable")
    boolean shareTripEnable;
    @SerializedName("closeTripEnable")
    boolean closeTripEnable;
    @SerializedName("tripInPersonEnable")
    boolean tripInPersonEnable;
    /**
     * currencyUnit and exchangeRate arrive as separate keys, and the class does no conversion with
     * them. exchangeRate is a float, so it holds only float precision.
     */
    @SerializedName("currencyUnit")
    String currencyUnit;
    @SerializedName("exchangeRate")
    float exchangeRate;
    @SerializedName("forceShowAccessibility")
    boolean forceShowAccessibility;
    @SerializedName("autoAcceptEnable")
    boolean autoAcceptEnable;
    @SerializedName("workInStationEnable")
    boolean workInStationEnable;
    @SerializedName("showDriverTurnsEnable")
    boolean showDriverTurnsEnable;
    @SerializedName("currentTripShowEnable")
    boolean currentTripShowEnable;
    @SerializedName("longClickAccept")
    boolean longClickAccept;
    @SerializedName("reqSOSEnable")
    boolean reqSOSEnable;
    /**
     * checkFakeGps (an int with no getter) and fakeGpsCheck (a boolean read by isFakeGpsCheck)
     * come from two distinct JSON keys. Setting one in the response does not affect the other.
     */
    @SerializedName("checkFakeGps")
    int checkFakeGps;
    /**
     * The three map strings are passed through untouched; the class neither splits mapTypes nor
     * checks the style values.
     */
    @SerializedName("mapTypes")
    String mapTypes;
    @SerializedName("mapNightStyle")
    String mapNightStyle;
    @SerializedName("mapDayStyle")
    String mapDayStyle;
    @SerializedName("supportRoomCode")
    String supportRoomCode;
    @SerializedName("feedbackReportEnable")
    boolean feedbackReportEnable;
    @SerializedName("performanceReportEnable")
    boolean performanceReportEnable;
    @SerializedName("showBalanceOnMain")
    boolean showBalanceOnMain;
    @SerializedName("fakeGpsEnable")
    boolean fakeGpsEnable;
    @SerializedName("fakeGpsCheck")
    boolean fakeGpsCheck;
    @SerializedName("accessibilityEnable")
    boolean accessibilityEnable;
    /**
     * forceClose reads as false when the server omits it, as does every boolean switch in this
     * class.
     */
    @SerializedName("forceClose")
    boolean forceClose;
    @SerializedName("tariffCode")
    int tariffCode;


    public int getTariffCode() {
        return tariffCode;
    }

    public String getPIran() {
        return pIran;
    }

    public boolean isAccessibilityEnable() {
        return accessibilityEnable;
    }

    public boolean isAutoAcceptEnable() {
        return autoAcceptEnable;
    }

    public boolean isCloseTripEnable() {
        return closeTripEnable;
    }

    public boolean isCurrentTripShowEnable() {
        return currentTripShowEnable;
    }

    public boolean isFakeGpsCheck() {
        return fakeGpsCheck;
    }

    public boolean isFakeGpsEnable() {
        return fakeGpsEnable;
    }

    public boolean isFeedbackReportEnable() {
        return feedbackReportEnable;
    }

    public boolean isForceClose() {
        return forceClose;
    }

    public boolean isForceShowAccessibility() {
        return forceShowAccessibility;
    }

    public boolean isLongClickAccept() {
        return longClickAccept;
    }

    public boolean isPerformanceReportEnable() {
        return performanceReportEnable;
    }

    public boolean isReqSOSEnable() {
        return reqSOSEnable;
    }

    public boolean isShareTripEnable() {
        return shareTripEnable;
    }

    public boolean isShowBalanceOnMain() {
        return showBalanceOnMain;
    }

    public boolean isShowDriverTurnsEnable() {
        return showDriverTurnsEnable;
    }

    public boolean isTripInPersonEnable() {
        return tripInPersonEnable;
    }

    public boolean isWorkInStationEnable() {
        return workInStationEnable;
    }

    public int getActiveTripCode() {
        return activeTripCode;
    }

    public int getBalance() {
        return balance;
    }

    public long getBetweenTwoRequestStIO() {
        return betweenTwoRequestStIO;
    }

    public int getCapacity() {
        return capacity;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarType() {
        return carType;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public int getDriverCode() {
        return driverCode;
    }

    public String getDrvBirthday() {
        return drvBirthday;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDrvBirthdayStr() {
        return drvBirthday;
    }

    public float getExchangeRate() {
        return exchangeRate;
    }

    public String getExitStationMsg() {
        return exitStationMsg;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public String getLineName() {
        return lineName;
    }

    public String getMapDayStyle() {
        return mapDayStyle;
    }

    public String getMapNightStyle() {
        return mapNightStyle;
    }

    public String getMapTypes() {
        return mapTypes;
    }

    public String getP2() {
        return p2;
    }

    public String getP3() {
        return p3;
    }

    public String getPh() {
        return ph;
    }

    public String getScore() {
        return score;
    }

    public String getScoreSize() {
        return scoreSize;
    }

    public String getSupportRoomCode() {
        return supportRoomCode;
    }

    public int getSyncPeriod() {
        return syncPeriod;
    }

    /** Owner code, stored by the splash screen under key20. */
    public int getKey20() {
        return ownerCode;
    }

    /** Backup address, stored by the splash screen under key36. */
    public String getKey36() {
        return backupAddress;
    }
}
