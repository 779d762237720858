/*
 * Carries one metered trip: tariff inputs such as free allowances, distance and per-minute rates,
 * rounding settings and a percent increase; measured distance and moving and stopping times; and
 * trip data like coordinates, dates, encoded path, codes and uuid. Fields come from Gson, from the
 * setters or, in part, from a Trip via the second constructor. calculateFare turns measurements
 * and rates into a raw fare, roundPrice rounds it by roundNumber and roundStatus, and
 * getRoundedFare chains the two. getTotalPrice and calculatePrice return the same rounded fare, so
 * all rates, measurements and rounding fields must be set before those are read.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TaxiMeter {

    @SerializedName("freeDistance")
    private int freeDistance;
    /**
     * The JSON keys freeStopTime, freeMoveTime and pricePerKM differ from the Java names, so
     * renames must keep these annotation values.
     */
    @SerializedName("freeStopTime")
    private int freeStoppingTime;
    @SerializedName("freeMoveTime")
    private int freeMovingTime;
    @SerializedName("startFirstKM")
    private int startFirstKM;
    @SerializedName("increaseDistance")
    private int increaseDistance;
    @SerializedName(value = "pricePerFirstKM")
    private float pricePerFirstKM;
    @SerializedName(value = "pricePerKM")
    private float pricePerKm;
    @SerializedName("pricePerMovingMin")
    private int pricePerMovingMin;
    @SerializedName("pricePerStoppingMin")
    private float pricePerStoppingMin;
    /**
     * The integer part picks the power of ten to round to. A non-zero first decimal switches
     * roundPrice to half steps of the next power, so 2 rounds to hundreds and 2.5 to multiples of
     * 500.
     */
    @SerializedName("roundNumber")
    private float roundNumber;
    /**
     * roundPrice reads 1 as round up, -1 as round down and any other value as round to nearest.
     */
    @SerializedName("roundStatus")
    private int roundStatus;
    @SerializedName("maxStopSpeed")
    private float maxStopSpeed;
    @SerializedName("minPrice")
    private int minPrice;
    @SerializedName("price")
    private int price;
    @SerializedName("movingTime")
    private int movingTime;
    @SerializedName("stopTime")
    private int stopTime;
    @SerializedName(value = "distance")
    private float distance;
    @SerializedName("billPrice")
    private int billPrice;
    /**
     * Added as a flat amount before the percent increase, so it is raised by increasePercent too.
     */
    @SerializedName("incomePrice")
    private float incomePrice;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("startLat")
    private double startLat;
    @SerializedName("startLng")
    private double startLng;
    @SerializedName("endLat")
    private double endLat;
    @SerializedName("endLng")
    private double endLng;
    @SerializedName("id")
    private int id;
    @SerializedName("tariffCode")
    private int tariffCode;
    @SerializedName("tmCode")
    private int tmCode;
    @SerializedName("tripCode")
    private int tripCode;
    @SerializedName("startDate")
    private Date startDate;
    @SerializedName("endDate")
    private Date endDate;
    @SerializedName("path")
    private String path;
    @SerializedName("taxiMeterEnable")
    private int taxiMeterEnable;
    @SerializedName("increasePercent")
    private int increasePercent;
    @SerializedName("increasePercentDesc")
    private String increasePercentDesc;
    @SerializedName("carTypeName")
    private String carTypeName;
    @SerializedName("lastDistAddress")
    private String lastDistAddress;
    @SerializedName("typeName")
    private String typeName;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("gender")
    private int gender;
    @SerializedName(value = "pause")
    private int pause;
    @SerializedName(value = "chairPosition")
    private int chairPosition;

    public TaxiMeter() {
    }

    /**
     * Copies price, path, trip code and uuid from the trip and sets gender to 0 and chairPosition
     * to 100; tariff and measurement fields stay at their defaults until set. A null trip throws
     * NullPointerException at trip.getPrice().
     */
    public TaxiMeter(Trip trip) {
        this.price = trip.getPrice();
        this.startLat = startLat;
        this.startLng = startLng;
        this.endLat = endLat;
        this.endLng = endLng;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startDate = startDate;
        this.endDate = endDate;
        this.path = trip.getPath();
        this.tripCode = trip.getTripCode();
        this.lastDistAddress = lastDistAddress;
        this.uuid = trip.getUuid();
        this.gender = 0;
        this.chairPosition = 100;
    }

    public final int getStartFirstKM() {
        return this.startFirstKM;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final int getStopTime() {
        return this.stopTime;
    }

    public final int getTariffCode() {
        return this.tariffCode;
    }

    public final int getTmCode() {
        return this.tmCode;
    }

    public final int getTripCode() {
        return this.tripCode;
    }

    public final String getTypeName() {
        return this.typeName;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setBillPrice(int billPrice) {
        this.billPrice = billPrice;
    }

    public final void setChairPosition(int chairPosition) {
        this.chairPosition = chairPosition;
    }

    public final void setDistance(float distance) {
        this.distance = distance;
    }

    public final void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public final void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setFreeDistance(int freeDistance) {
        this.freeDistance = freeDistance;
    }

    public final void setFreeMovingTime(int freeMovingTime) {
        this.freeMovingTime = freeMovingTime;
    }

    public final void setFreeStoppingTime(int freeStoppingTime) {
        this.freeStoppingTime = freeStoppingTime;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIncomePrice(float incomePrice) {
        this.incomePrice = incomePrice;
    }

    public final void setIncreaseDistance(int increaseDistance) {
        this.increaseDistance = increaseDistance;
    }

    public final void setIncreasePercent(int increasePercent) {
        this.increasePercent = increasePercent;
    }

    public final void setIncreasePercentDesc(String increasePercentDesc) {
        this.increasePercentDesc = increasePercentDesc;
    }

    public final void setMaxStopSpeed(float maxStopSpeed) {
        this.maxStopSpeed = maxStopSpeed;
    }

    public final void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Sums five parts. The first two are stopping and moving seconds beyond their free allowances,
     * each at its per-minute rate. The distance beyond freeDistance is split into a first band up
     * to startFirstKM at pricePerFirstKM and the remainder at pricePerKm, both per 1000 distance
     * units. incomePrice is added last. Each part is clamped at zero. Example: chargeable distance
     * 5000 with a 1000 band at 20000 and the rest at 10000, 480 moving seconds at 1000 a minute,
     * 120 stopping seconds at 500 a minute and no incomePrice give 20000 + 40000 + 8000 + 1000 =
     * 69000.
     */
    public final int calculateFare() {
        float chargeableDistance = distance - freeDistance;
        if (chargeableDistance < 0.0F) {
            chargeableDistance = 0.0F;
        }

        long movingSeconds;
        // Dividing by 1000 and multiplying the allowance by 60 means times are taken as
        // milliseconds and allowances as minutes, compared in whole seconds.
        movingSeconds = (movingTime / 1000 - freeMovingTime * 60);
        if (movingSeconds < 0L) {
            movingSeconds = 0L;
        }

        int value = stopTime / 1000;
        long stoppingSeconds = (value - freeStoppingTime * 60);
        if (stoppingSeconds < 0L) {
            stoppingSeconds = 0L;
        }

        // value now holds startFirstKM; for example, 5000 chargeable with a 1000 band leaves 1000
        // at the first rate and 4000 beyond it.
        value = startFirstKM;
        float beyondFirstKm = chargeableDistance - (float) value;
        if (!(beyondFirstKm > 0.0F)) {
            beyondFirstKm = 0.0F;
        }

        // only the first-kilometre part is billed at the first-kilometre rate
        if (beyondFirstKm > 0.0F) {
            chargeableDistance = (float) value;
        }

        float sum = stoppingSeconds * pricePerStoppingMin / 60.0F;
        sum += beyondFirstKm * pricePerKm / 1000.0F;
        sum += chargeableDistance * pricePerFirstKM / 1000.0F;
        sum += incomePrice;
        sum += movingSeconds * pricePerMovingMin / 60.0F;
        value = (int) sum;
        // The (int) cast above truncates the sum. Here increasePercent is applied with integer
        // division and the result is cut to a multiple of 100. For example, 12345 at 10 percent
        // gives 123 * 10 + 12345 = 13575, then 13500, and 69000 gives 75900.
        return (value / 100 * increasePercent + value) / 100 * 100;
    }

    /**
     * Rounds to a step of 10^digits, where digits is roundNumber's integer part plus one in
     * half-step mode; in that mode half the step is also a stop. Example: 12380 with roundNumber
     * 2.5 has step 1000 and remainder 380; nearest rounding gives 12500 and down rounding gives
     * 12000.
     */
    public static int roundPrice(int price, float roundNumber, int roundStatus) {
        int digits = (int) roundNumber;
        int addition = 0;
        // a fractional part in roundNumber allows rounding to half of the step
        int hasHalfStep;
        // Only the first decimal is checked, so 2.05 counts as no half step.
        if ((int) ((roundNumber - digits) * 10.0F) > 0) {
            hasHalfStep = 1;
        } else {
            hasHalfStep = 0;
        }

        if (hasHalfStep != 0) {
            digits++;
        }

        int rounded;

        try {
            int step = (int) Math.pow(10.0D, digits);
            int remainder = price % step;
            int quotient = price / step;

            // Example: 12345 with step 100 adds a full step, giving 12400. A remainder of 0 adds
            // nothing.
            if (roundStatus == 1) {
                // In half-step mode a remainder up to half the step only reaches the half: at step
                // 1000, 12380 gives 12500 and 12680 gives 13000.
                if (remainder == 0) {
                    addition = 0;
                } else if (remainder <= step / 2 && hasHalfStep != 0) {
                    addition = step / 2;
                } else {
                    addition = step;
                }
            } else if (roundStatus == -1) {
                // Down rounding keeps quotient * step and adds half a step only in half-step mode
                // once the remainder reaches it, so 12680 at step 1000 gives 12500.
                if (remainder >= step / 2 && hasHalfStep != 0) {
                    addition = step / 2;
                }
            } else if (remainder <= step / 4 * 3) {
                // Nearest rounding without half steps drops remainders up to half the step and
                // moves larger ones up a step. With half steps, a remainder up to a quarter drops,
                // up to three quarters goes to the half, and beyond that goes up a step. Integer
                // division makes the thresholds 2 and 6 for step 10.
                if (remainder <= step / 2) {
                    if (remainder > step / 4 && hasHalfStep != 0) {
                        addition = step / 2;
                    }
                } else if (hasHalfStep != 0) {
                    addition = step / 2;
                } else {
                    addition = step;
                }
            } else {
                addition = step;
            }

            rounded = quotient * step;
            // A price below one step gives quotient 0, so the call retries with one digit fewer
            // and no half step; 700 with 2.5 retries at step 100 and stays 700. Retries end at a
            // negative digit count, where the step casts to 0, % throws ArithmeticException and
            // the catch returns the price unchanged. A price of 0 ends that way.
            if (rounded == 0) {
                return roundPrice(price, digits - 1, roundStatus);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            return price;
        }
        return rounded + addition;
    }

    public final void setMovingTime(int movingTime) {
        this.movingTime = movingTime;
    }

    /**
     * Recomputes from the current fields on every call; nothing is cached.
     */
    public final int getRoundedFare() {
        return roundPrice(this.calculateFare(), this.roundNumber, this.roundStatus);
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final String getCarTypeName() {
        return this.carTypeName;
    }

    public final void setPause(int pause) {
        this.pause = pause;
    }

    public final int getChairPosition() {
        return this.chairPosition;
    }

    public final void setPrice(int price) {
        this.price = price;
    }

    public final float getDistance() {
        return this.distance;
    }

    public final void setPricePerFirstKM(float pricePerFirstKM) {
        this.pricePerFirstKM = pricePerFirstKM;
    }

    public final int getFreeDistance() {
        return this.freeDistance;
    }

    public final void setPricePerKm(float pricePerKm) {
        this.pricePerKm = pricePerKm;
    }

    public final int getFreeMovingTime() {
        return this.freeMovingTime;
    }

    public final void setPricePerMovingMin(int pricePerMovingMin) {
        this.pricePerMovingMin = pricePerMovingMin;
    }

    public final int getFreeStoppingTime() {
        return this.freeStoppingTime;
    }

    public final void setPricePerStoppingMin(float pricePerStoppingMin) {
        this.pricePerStoppingMin = pricePerStoppingMin;
    }

    public final int getGender() {
        return this.gender;
    }

    public final void setRoundNumber(float roundNumber) {
        this.roundNumber = roundNumber;
    }

    public final int getId() {
        return this.id;
    }

    public final void setRoundStatus(int roundStatus) {
        this.roundStatus = roundStatus;
    }

    public final float getIncomePrice() {
        return this.incomePrice;
    }

    public final void setStartFirstKM(int startFirstKM) {
        this.startFirstKM = startFirstKM;
    }

    public final int getIncreasePercent() {
        return this.increasePercent;
    }

    public final void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public final String getIncreasePercentDesc() {
        return this.increasePercentDesc;
    }

    public final void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public final float getMaxStopSpeed() {
        return this.maxStopSpeed;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final int getMinPrice() {
        return this.minPrice;
    }

    public final void setStopTime(int stopTime) {
        this.stopTime = stopTime;
    }

    public final int getMovingTime() {
        return this.movingTime;
    }

    public final void setTmCode(int tmCode) {
        this.tmCode = tmCode;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setTripCode(int tripCode) {
        this.tripCode = tripCode;
    }

    public final int getPause() {
        return this.pause;
    }

    public final int getPrice() {
        return this.price;
    }

    public final float getPricePerFirstKM() {
        return this.pricePerFirstKM;
    }

    public final float getPricePerKm() {
        return this.pricePerKm;
    }

    public final int getPricePerMovingMin() {
        return this.pricePerMovingMin;
    }

    public final float getPricePerStoppingMin() {
        return this.pricePerStoppingMin;
    }

    public final float getRoundNumber() {
        return this.roundNumber;
    }

    public final int getRoundStatus() {
        return this.roundStatus;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    /**
     * The meter's total fare: the fare from calculateFare with the tariff's rounding applied.
     */
    public final int getTotalPrice() {
        return getRoundedFare();
    }

    // Names the bill dialog uses (app.trip.ui.TripDialogHolder.loadTripList): the route is the
    // encoded path, and the price is the rounded fare.

    public final String getRoute() {
        return getPath();
    }

    public final void setRoute(String route) {
        setPath(route);
    }

    public final int calculatePrice() {
        return getRoundedFare();
    }
}
