/*
 * Declares the driver's authenticated server calls as a Retrofit service: each method maps to one
 * HTTP request under /api/driver/v3/private and returns a Call that is run later with execute or
 * enqueue. Query values go into the URL, @Field values into a form-encoded body, and @Body objects
 * through the Retrofit instance's converter. Every path starts with a slash, so it replaces any
 * path part of the base URL. Several paths are shared by two methods that differ only in verb or
 * parameters.
 */
package ir.welvotia.driver.controller.retrofitHandler;

import network.TextResponseBody;

import ir.welvotia.driver.model.AccessibilityOwner;
import ir.welvotia.driver.model.Address;
import ir.welvotia.driver.model.BasicInfo;
import ir.welvotia.driver.model.Bill;
import ir.welvotia.driver.model.Cancel;
import ir.welvotia.driver.model.CancelReason;
import ir.welvotia.driver.model.Contact;
import ir.welvotia.driver.model.CurrentTrip;
import ir.welvotia.driver.model.DriverTurnModel;
import ir.welvotia.driver.model.Financial;
import ir.welvotia.driver.model.InPerson;
import ir.welvotia.driver.model.Login;
import ir.welvotia.driver.model.Message;
import ir.welvotia.driver.model.News;
import ir.welvotia.driver.model.Reason;
import ir.welvotia.driver.model.ReportSummery;
import ir.welvotia.driver.model.ShortcutApp;
import ir.welvotia.driver.model.StandardRes;
import ir.welvotia.driver.model.Station;
import ir.welvotia.driver.model.StationIO;
import ir.welvotia.driver.model.Status;
import ir.welvotia.driver.model.Sync;
import ir.welvotia.driver.model.TaxiMeter;
import ir.welvotia.driver.model.Transaction;
import ir.welvotia.driver.model.Trip;
import ir.welvotia.driver.model.TripFinished;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PrivateAPIs
{
	@GET("/api/driver/v3/private/basic-info")
	Call<BasicInfo> getBasicInfo(@Query("versionCode") int versionCode, @Query("deviceId") String deviceId);

	/**
	 * Pairs with the PUT on this same path, which sends the number again together with a verify
	 * code; only the HTTP verb tells the two apart.
	 */
	@GET("/api/driver/v3/private/profile/mobile")
	Call<Login> editMobile(@Query("mobile") String mobile);

	@FormUrlEncoded
	@PUT("/api/driver/v3/private/profile/mobile")
	Call<Status> verifyMobile(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

	@FormUrlEncoded
	@PUT("/api/driver/v3/private/profile/birthday")
	Call<Status> editBirthday(@Field("birthday") String birthday);

	@GET("/api/driver/v3/private/feedback")
	Call<TextResponseBody> getFeedback();

	@GET("/api/driver/v3/private/performance")
	Call<TextResponseBody> getPerformance();

	@GET("/api/driver/v3/private/financial")
	Call<Financial> getFinancialInfo();

	@FormUrlEncoded
	@PUT("/api/driver/v3/private/iban")
	Call<Status> addIBAN(@Field("iban") String iban);

	@GET("/api/driver/v3/private/taxi-meter/tariff")
	Call<List<TaxiMeter>> getTaxiMeterTariff();

	@GET("/api/driver/v3/private/taxi-meter/history")
	Call<List<TaxiMeter>> getTaxiMeterHistory();

	@GET("/api/driver/v3/private/taxi-meter/start")
	Call<TaxiMeter> taxiMeterStart(@Query("gender") int gender, @Query("tariffCode") int tariffCode, @Query("chairPosition") int chairPosition, @Query("tripType") int tripType);

	/**
	 * Cancel and end each take a whole list, so several meters close in one request; the list is
	 * serialized as the body by the configured converter.
	 */
	@POST("/api/driver/v3/private/taxi-meter/cancel")
	Call<TextResponseBody> taxiMeterCancel(@Body List<TaxiMeter> taxiMeterList);

	@POST("/api/driver/v3/private/taxi-meter/end")
	Call<TextResponseBody> taxiMeterEnd(@Body List<TaxiMeter> taxiMeterList);

	/**
	 * All seven values go as form fields; latLngList is sent under the key path and must already
	 * be a single String, and the reply is parsed as a Bill.
	 */
	@FormUrlEncoded
	@POST("/api/driver/v3/private/trip/end-v2")
	Call<Bill> tripEnd_V2(@Field("price") long price, @Field("tripCode") long tripCode, @Field("distance") long distance, @Field("stopTime") long stopTime, @Field("duration") long duration, @Field("path") String latLngList, @Field("chairPosition") int chairPosition);

	/**
	 * The int is sent under the query key tripCode, whatever its Java name; the POST on the same
	 * path below submits the score.
	 */
	@GET("/api/driver/v3/private/trip/score")
	Call<List<Reason>> getScoreReason(@Query("tripCode") int scoreReasonType);

	@FormUrlEncoded
	@POST("/api/driver/v3/private/trip/score")
	Call<TextResponseBody> setTripScore(@Field("tripCode") int tripCode, @Field("tripScore") int tripScore);

	@FormUrlEncoded
	@POST("/api/driver/v3/private/trip/wrong-st")
	Call<Status> setWrongSt(@Field("tripCode") int tripCode, @Field("suggestStCode") int suggestStCode);

	/**
	 * The value fills one path segment, and since encoded is not set, Retrofit percent-encodes it,
	 * so a slash inside it becomes %2F rather than adding a segment.
	 */
	@GET("/api/driver/v3/private/{path}")
	Call<Status> dynamicPath(@Path("path") String path);

	@GET("/api/driver/v3/private/trip/direct-payment/transactions")
	Call<List<Transaction>> getDirectPaymentTransactions(@Query("uuid") String uuid);

	@FormUrlEncoded
	@POST("/api/driver/v3/private/payment/card2card")
	Call<TextResponseBody> addCard2Card(@Field("last4CardNum") String last4CardNum,
										@Field("bankName") String bankName,
										@Field("trackingCode") String trackingCode,
										@Field("amount") String amount,
										@Field("desc") String desc );

	@GET("/api/driver/v3/private/report/summary")
	Call<ReportSummery> getReportSummary();

	@GET("/api/driver/v3/private/news")
	Call<List<News>> getNews();

	@GET("/api/driver/v3/private/accessibility")
	Call<AccessibilityOwner> getAccessibility();

	@FormUrlEncoded
	@PUT("/api/driver/v3/private/accessibility")
	Call<Status> changeAccessibility(@Field("accessibilityCode") int accessibilityCode, @Field("status") int status);

	@FormUrlEncoded
	@POST("/api/driver/v3/private/auto-accept")
	Call<Status> setAutoAcceptTripStatus(@Field("autoAcceptStatus") int autoAcceptStatus);

	@GET("/api/driver/v3/private/trip/manage")
	Call<List<Trip>> getTripManageList();

	@GET("/api/driver/v3/private/trip/available")
	Call<List<Trip>> getAvailableTrips();

	@GET("/api/driver/v3/private/trip/accept")
	Call<TextResponseBody> acceptTrip(@Query("tripCode") int tripCode);

	@GET("/api/driver/v3/private/trip/history")
	Call<List<Trip>> getTripHistory();

	@GET("/api/driver/v3/private/trip/current")
	Call<List<CurrentTrip>> getCurrentTrip();

	@FormUrlEncoded
	@PUT("/api/driver/v3/private/trip/seen")
	Call<TextResponseBody> setSeen(@Field("tripCode") int tripCode);

	@FormUrlEncoded
	@PUT("/api/driver/v3/private/trip/arrived")
	Call<TextResponseBody> setArrived(@Field("tripCode") int tripCode);

	@FormUrlEncoded
	@PUT("/api/driver/v3/private/trip/pug")
	Call<TextResponseBody> setPickUpGuest(@Field("tripCode") int tripCode);

	/**
	 * Ends a trip with one TaxiMeter as the body, unlike tripEnd_V2, which sends form fields and
	 * returns a Bill.
	 */
	@POST("/api/driver/v3/private/trip/end")
	Call<TextResponseBody> tripEnd(@Body TaxiMeter taxiMeter);

	/**
	 * deviceTime is a long and deviceTimeZone a double, so a fractional offset such as 3.5 can be
	 * sent.
	 */
	@GET("/api/driver/v3/private/trip/duration")
	Call<TripFinished> getTripDuration(@Query("tripCode") int tripCode, @Query("deviceTime") long deviceTime, @Query("deviceTimeZone") double deviceTimeZone);

	@GET("/api/driver/v3/private/trip/cancel-reason")
	Call<CancelReason> getTripCancelReason(@Query("tripCode") int tripCode);

	/**
	 * This DELETE has no body; the trip code and the cancel type both travel in the query string.
	 */
	@DELETE("/api/driver/v3/private/trip")
	Call<Cancel> CancelTrip(@Query("tripCode") int tripCode, @Query("cancelType") int tripCancelType);

	@GET("/api/driver/v3/private/station")
	Call<List<Station>> getStationList();

	/**
	 * Two overloads share the station/turns path: this one sends stCode and reads driver turns,
	 * the next sends sortType and a position and reads stations; Java tells them apart by their
	 * parameter lists.
	 */
	@GET("/api/driver/v3/private/station/turns")
	Call<List<DriverTurnModel>> getStationTurns(@Query("stCode") int stationCode);

    @GET("/api/driver/v3/private/station/turns")
    Call<List<Station>> getStationTurns(@Query("sortType") int sortType,
                                        @Query("lat") double lat,
                                        @Query("lng") double lng);

	@GET("/api/driver/v3/private/station/area")
	Call<List<Address>> getStationArea(@Query("stCode") int stCode);

	@GET("/api/driver/v3/private/station/trips")
	Call<List<Trip>> getStationTrips(@Query("stCode") int stCode);

	/**
	 * Every value is a form field; isMock and fakeActive are ints rather than booleans, MCC and
	 * MNC are Strings, TAC an int and cellID a long, so callers convert before the call.
	 */
	@FormUrlEncoded
	@POST("/api/driver/v3/private/sync")
	Call<Sync> sync(@Field("lat") double latitude, @Field("lng") double longitude, @Field("speed") float kilometerSpeed, @Field("bearing") float bearing,
			@Field("isMock") int isMock,
			@Field("accuracy") float accuracy,
			@Field("fakeLat") double fakeLat,
			@Field("fakeLng") double fakeLng,
			@Field("fakeActive") int fakeActive,
			@Field("MCC") String mobileCountryCode, @Field("MNC") String mobileNetworkCode, @Field("TAC") int TAC, @Field("cellID") long CID);

	@GET("/api/driver/v3/private/contacts")
	Call<List<Contact>> getContacts();

	@GET("/api/driver/v3/private/in-person")
	Call<InPerson> getInPersonInfo(@Query("tel") String tel);

	@POST("/api/driver/v3/private/in-person")
	Call<TextResponseBody> insertInPersonTrip(@Body InPerson inPerson);

	@POST("/api/driver/v3/private/trip/price-review")
	Call<StandardRes> priceReview(@Body Trip trip);

	/**
	 * enterExitStation and enterExitSystem both send status as an int form field; the station call
	 * adds the station code and reads StationIO, the system call reads Sync.
	 */
	@FormUrlEncoded
	@PUT("/api/driver/v3/private/station")
	Call<StationIO> enterExitStation(@Field("status") int status, @Field("stCode") int stCode);

	@FormUrlEncoded
	@PUT("/api/driver/v3/private/system")
	Call<Sync> enterExitSystem(@Field("status") int status);

	@GET("/api/driver/v3/private/shortcuts")
	Call<List<ShortcutApp>> getShortcutApps();

	/**
	 * getChat reads a room with roomCode and lastMsgNum in the query, while sendChat posts the
	 * text as a form field; both replies are message lists.
	 */
	@GET("/api/driver/v3/private/chat")
	Call<List<Message>> getChat(@Query("roomCode") String roomCode, @Query("lastMsgNum") int lastMsgNum);

	@FormUrlEncoded
	@POST("/api/driver/v3/private/chat")
	Call<List<Message>> sendChat(@Field("roomCode") String roomCode, @Field("msg") String msg);

	@GET("/api/driver/v3/private/def-msg")
	Call<List<Message>> getDefMsg(@Query("tripCode") int tripCode, @Query("roomCode") String roomCode);

	@POST("/api/driver/v3/private/sos")
	Call<TextResponseBody> sos();

	/**
	 * The bill of ending taxi meters: the trip code (0 for seats of a shared meter) and the fare
	 * the device computed; the reply is the bill shown before the meters are ended.
	 */
	@GET("/api/driver/v3/private/taxi-meter/final-price")
	Call<Bill> getFinalPrice(@Query("tripCode") int tripCode, @Query("price") int price);
}
