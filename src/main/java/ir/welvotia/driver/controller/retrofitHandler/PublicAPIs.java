/*
 * Declares the calls made before authentication as a Retrofit service; every method is a GET under
 * /api/driver/v3, so all arguments, tokens and codes included, travel in the query string.
 */
package ir.welvotia.driver.controller.retrofitHandler;

import ir.welvotia.driver.model.CheckApp;
import ir.welvotia.driver.model.Login;
import ir.welvotia.driver.model.Verify;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PublicAPIs
{
	@GET("/api/driver/v3/check-app")
	Call<CheckApp> checkApp(@Query("appVersion") int appVersionCode, @Query("osVersion") int osVersionCode, @Query("osType") String osType, @Query("hashCode") String appHashCode, @Query("deviceTime") long deviceTimeStampMillisecond, @Query("deviceTimeZone") double deviceTimeZoneHours);

	/**
	 * Two verify overloads share this path: one sends only a refresh token, the other a national
	 * code, a verify code and a device id.
	 */
	@GET("/api/driver/v3/verify")
	Call<Verify> verify(@Query("refresh") String reFreshToken);

	@GET("/api/driver/v3/verify")
	Call<Verify> verify(@Query("nationalCode") String nationalCode, @Query("verifyCode") String verifyCode, @Query("deviceId") String deviceId);

	@GET("/api/driver/v3/login")
	Call<Login> login(@Query("nationalCode") String nationalCode, @Query("deviceId") String deviceId);
}
