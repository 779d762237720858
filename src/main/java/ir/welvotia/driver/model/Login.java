/*
 * Read-only Gson model of a login response: access and refresh tokens, a two-step verification
 * flag, a hashed phone string and an int ttl whose unit the class does not state.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class Login {
    @SerializedName("accessToken")
    String accessToken;
    @SerializedName("refreshToken")
    String refreshToken;
    @SerializedName("twoStepVerify")
    boolean twoStepVerify;
    @SerializedName("hashedPhone")
    String hashedPhone;
    @SerializedName("ttl")
    int ttl;

    public String getAccessToken() {
        return accessToken;
    }

    public String getHashedPhone() {
        return hashedPhone;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getTtl() {
        return ttl;
    }

    public boolean isTwoStepVerify() {
        return twoStepVerify;
    }
}
