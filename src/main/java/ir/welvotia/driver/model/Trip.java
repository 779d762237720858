/*
 * Holds one trip as Gson maps it from JSON, each field bound to the key in its @SerializedName
 * annotation, so renaming a Java field leaves parsing unchanged while changing a key breaks it.
 * Callers read parsed values through getters, and a few setters let them overwrite price, rating,
 * times, addresses and identifiers after parsing. Implementing Serializable lets a whole trip go
 * through Java serialization, which also requires Address to be serializable whenever those fields
 * are set. Keys absent from the JSON leave ints at 0, booleans false and strings, dates and lists
 * null, so every reference getter can return null.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Trip implements Serializable {
  @SerializedName("autoTmStartAfter")      private int autoTmStartAfter;

  @SerializedName("driverCode") private  int driverCode;
  @SerializedName("tags") private  String tags;
  @SerializedName("tripCount") private  int tripCount;
  @SerializedName("acceptType") private  int acceptType;
  @SerializedName("enableChangePrice") private  int enableChangePrice;
  @SerializedName("stopTime") private  int stopTime;
  @SerializedName("computedTraffic") private  int computedTraffic;
  /**
   * Numeric route figures come with separate display strings below; each is parsed on its own, so
   * nothing here keeps a number and its string consistent.
   */
  @SerializedName("computedDistance") private  int computedDistance;
  @SerializedName("computedDuration") private  int computedDuration;
  @SerializedName("computedTrafficStr") private  String computedTrafficStr;
  @SerializedName("computedDistanceStr") private  String computedDistanceStr;
  @SerializedName("computedDurationStr") private  String computedDurationStr;
  @SerializedName("routeSummary")     private String routeSummary;

  @SerializedName("driverTurnOver") private  String driverTurnOver;

  /**
   * Date fields are parsed with whatever date format the Gson instance is configured for, and a
   * value it cannot parse fails the whole trip.
   */
  @SerializedName("sendTime") private Date sendTime;
  @SerializedName("callTime") private Date callTime;
  @SerializedName("arrivedTime") private Date arrivedTime;

  @SerializedName("description") private  String description;
  @SerializedName("prePrice") private String prePrice;
  @SerializedName("priceDesc") private String priceDesc;

  @SerializedName("guestName") private String guestName;
  @SerializedName("guestMobile") private String guestMobile;
  @SerializedName("guestTel") private String guestTel;

  @SerializedName("path") private String path;
  @SerializedName("extraDistance")   private int extraDistance;
  @SerializedName("maxExtraDistance") private int maxExtraDistance;

  @SerializedName("pugTime") private Date pugTime;
  @SerializedName("saveTime") private Date saveTime;
  @SerializedName("seenTime") private Date seenTime;

  /**
   * Gson expects a JSON boolean here, whereas isSeen is read as a JSON number.
   */
  @SerializedName("isCanceled") private boolean isCanceled;
  @SerializedName("reviewPriceEnable") private int reviewPriceEnable;
  @SerializedName("reviewPriceLessAllow") private int reviewPriceLessAllow;
  @SerializedName("tripCode") private int tripCode;
  @SerializedName("uuid") private String uuid;
  @SerializedName("encryptId") private String encryptId;

  @SerializedName("voipId") private String voipId;
  @SerializedName("chatEnable") private boolean chatEnable;
  @SerializedName("voipUrl") private String voipUrl;

  @SerializedName("isOnlinePayment") private int isOnlinePayment;
  @SerializedName("isSeen") private int isSeen;

  @SerializedName("priceStr") private String priceStr;
  /**
   * The numeric price sits beside the textual priceStr and prePrice, and setPrice and setPriceStr
   * update each one separately.
   */
  @SerializedName("price") private int price;
  @SerializedName("passengerStar") private int passengerStar;
  @SerializedName("endTripMsg") private String endTripMsg;
  @SerializedName("origin") private Address origin;
  /**
   * Lists hold the parsed Address objects and are stored and returned by reference, so changes
   * made through getAddresses, getDests or a list passed to setDests affect this trip directly.
   */
  @SerializedName("addresses") private ArrayList<Address> addresses;
  @SerializedName("dests") private ArrayList<Address> dests;

  @SerializedName("extraFare") private int extraFare;
  @SerializedName("extraKm") private int extraKm;
  @SerializedName("extraPassenger") private int extraPassenger;
  @SerializedName("extraLoad") private int extraLoad;
  @SerializedName("tariff") private int tariff;

  /**
   * The Java name differs from the JSON key softTMEnable, which is the name that must appear in
   * the payload.
   */
  @SerializedName("softTMEnable") private int softTaxiMeterEnable;
  @SerializedName("backToOrigin") private int backToOrigin;
  @SerializedName("communication") private int communication;

  /**
   * Date getters return the stored Date object itself, so mutating it alters this trip.
   */
  public final Date getPugTime() {
    return this.pugTime;
  }

  public final String getRouteSummary() {
    return this.routeSummary;
  }

  public final Date getSaveTime() {
    return this.saveTime;
  }

  public final Date getSeenTime() {
    return this.seenTime;
  }

  public final Date getSendTime() {
    return this.sendTime;
  }

  public final int getSoftTaxiMeterEnable() {
    return this.softTaxiMeterEnable;
  }

  public final String getTags() {
    return this.tags;
  }

  public final int getTariff() {
    return this.tariff;
  }

  public final int getTripCode() {
    return this.tripCode;
  }

  public final int getTripCount() {
    return this.tripCount;
  }

  public final String getUuid() {
    return this.uuid;
  }

  public final String getVoipUrl() {
    return this.voipUrl;
  }

  public final boolean isCanceled() {
    return this.isCanceled;
  }

  public final boolean isChatEnable() {
    return this.chatEnable;
  }

  /**
   * Setters replace one field with no validation; null is accepted and later returned by the
   * matching getter.
   */
  public final void setArrivedTime(Date arrivedTime) {
    this.arrivedTime = arrivedTime;
  }

  public final void setDests(ArrayList<Address> dests) {
    this.dests = dests;
  }

  public final void setEncryptId(String encryptId) {
    this.encryptId = encryptId;
  }

  public final void setOrigin(Address origin) {
    this.origin = origin;
  }

  public final void setPassengerStar(int passengerStar) {
    this.passengerStar = passengerStar;
  }

  public final void setPrice(int price) {
    this.price = price;
  }

  public final void setPriceDesc(String priceDesc) {
    this.priceDesc = priceDesc;
  }

  public final void setPriceStr(String priceStr) {
    this.priceStr = priceStr;
  }

  public final void setPugTime(Date pugTime) {
    this.pugTime = pugTime;
  }

  public final void setTags(String tags) {
    this.tags = tags;
  }

  public final void setTripCode(int tripCode) {
    this.tripCode = tripCode;
  }

  public final void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public final int getAcceptType() {
    return this.acceptType;
  }

  public final ArrayList<Address> getAddresses() {
    return this.addresses;
  }

  public final Date getArrivedTime() {
    return this.arrivedTime;
  }

  public final Date getCallTime() {
    return this.callTime;
  }

  public final String getComputedDistanceStr() {
    return this.computedDistanceStr;
  }

  public final String getComputedDurationStr() {
    return this.computedDurationStr;
  }

  public final String getComputedTrafficStr() {
    return this.computedTrafficStr;
  }

  public final String getDescription() {
    return this.description;
  }

  public final ArrayList<Address> getDests() {
    return this.dests;
  }

  public final int getDriverCode() {
    return this.driverCode;
  }

  public final String getDriverTurnOver() {
    return this.driverTurnOver;
  }

  public final int getEnableChangePrice() {
    return this.enableChangePrice;
  }

  public final String getEncryptId() {
    return this.encryptId;
  }

  public final String getEndTripMsg() {
    return this.endTripMsg;
  }

  public final String getGuestMobile() {
    return this.guestMobile;
  }

  public final String getGuestName() {
    return this.guestName;
  }

  public final String getGuestTel() {
    return this.guestTel;
  }

  /**
   * Returns the raw integer from the isSeen key, not a boolean.
   */
  public final int getIsSeen() {
    return this.isSeen;
  }

  public final Address getOrigin() {
    return this.origin;
  }

  public final int getPassengerStar() {
    return this.passengerStar;
  }

  public final String getPath() {
    return this.path;
  }

  public final String getPrePrice() {
    return this.prePrice;
  }

  public final int getPrice() {
    return this.price;
  }

  public final String getPriceDesc() {
    return this.priceDesc;
  }

  public final String getPriceStr() {
    return this.priceStr;
  }
}
