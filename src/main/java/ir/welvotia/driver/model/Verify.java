/*
 * Gson-mapped token pair whose package-private fields come from the accessToken and refreshToken
 * keys.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class Verify {

  @SerializedName("accessToken")
  String accessToken;
  @SerializedName("refreshToken")
  String refreshToken;

  public final String getAccessToken() {
    return this.accessToken;
  }

  public final String getRefreshToken() {
    return this.refreshToken;
  }
}
