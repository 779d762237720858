/*
 * Builds the Retrofit services of the driver API. The server address is the server-URL setting
 * (AppPreferences.getServerUrl(), key56) followed by /api/driver/v3/; the interfaces carry absolute
 * paths (/api/driver/v3/...), so they resolve against the server root. JSON goes through Gson with
 * DateConverter for every java.util.Date (yyyy-MM-dd HH:mm:ss.000 at GMT+3:30), and replies typed
 * TextResponseBody are handed over as a raw body.
 *
 * The private service (PrivateAPIs) sends the access token (key2) in the x-auth-token header, the
 * header the socket connection uses too; when the server refuses a stale token (401), the refresh
 * token (key1) gets a new one from GET verify?refresh= (PublicAPIs.verify(String)), which is stored
 * and the request goes out once more. Its boolean says whether a failed connection is reported
 * to the driver: screens pass true, and a request that cannot reach the server then posts
 * ConnectionRetryTask(0) (the "no internet" dialog, which also switches the server after repeated
 * failures); the background location sync passes false and fails silently.
 *
 * The code asks for the services under many names; they are all the same two services:
 * PrivateAPIs from getService/withAuth/service/create/createService/createApi/driverApis/
 * getDriverApi/getPrivateApi/authorized/authenticated/withLoading(boolean), PublicAPIs from
 * getPublicApi/publicApis/createPublicApi(). create(OkHttpClient.Builder) builds the OkHttp client
 * that the socket connection shares.
 */
package api;

import app.support.ConnectionRetryTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.retrofitHandler.DateConverter;
import ir.welvotia.driver.controller.retrofitHandler.PrivateAPIs;
import ir.welvotia.driver.controller.retrofitHandler.PublicAPIs;
import ir.welvotia.driver.model.Verify;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import network.TextResponseBody;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String API_PATH = "/api/driver/v3/";
    public static final String AUTH_HEADER = "x-auth-token";

    /**
     * One connection pool for every service; each service derives its own client from it.
     */
    private static OkHttpClient sharedClient;

    public ApiClient() {
    }

    public static synchronized OkHttpClient sharedClient() {
        if (sharedClient == null) {
            sharedClient = create(new OkHttpClient.Builder());
        }
        return sharedClient;
    }

    /**
     * Applies the app's timeouts to the given builder and builds the client.
     */
    public static OkHttpClient create(OkHttpClient.Builder builder) {
        return builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static Gson gson() {
        return new GsonBuilder().registerTypeAdapter(Date.class, new DateConverter()).create();
    }

    /**
     * The server address with the API path, e.g. https://primary.example/api/driver/v3/.
     */
    public static String baseUrl() {
        String server = MyApp.settings.getServerUrl();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + API_PATH;
    }

    public final Retrofit retrofit(boolean authorized, boolean reportFailure) {
        OkHttpClient.Builder builder = sharedClient().newBuilder();
        if (authorized) {
            builder.addInterceptor(new AuthInterceptor());
            builder.authenticator(new TokenAuthenticator());
        }
        if (reportFailure) {
            builder.addInterceptor(new FailureInterceptor());
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(builder.build())
                .addConverterFactory(TextResponseBody.CONVERTER)
                .addConverterFactory(GsonConverterFactory.create(gson()))
                // callbacks touch views: they run on the main thread, as Retrofit does on Android
                .callbackExecutor(MyApp.handler::post)
                .build();
    }

    // ---- the private (logged-in) service ----

    public PrivateAPIs getService(boolean reportFailure) {
        return retrofit(true, reportFailure).create(PrivateAPIs.class);
    }

    public PrivateAPIs withAuth(boolean reportFailure) {
        return getService(reportFailure);
    }

    public PrivateAPIs service(boolean reportFailure) {
        return getService(reportFailure);
    }

    public PrivateAPIs create(boolean reportFailure) {
        return getService(reportFailure);
    }

    public PrivateAPIs createService(boolean reportFailure) {
        return getService(reportFailure);
    }

    public PrivateAPIs createApi(boolean reportFailure) {
        return getService(reportFailure);
    }

    public PrivateAPIs driverApis(boolean reportFailure) {
        return getService(reportFailure);
    }

    public PrivateAPIs getDriverApi(boolean reportFailure) {
        return getService(reportFailure);
    }

    public PrivateAPIs getPrivateApi(boolean reportFailure) {
        return getService(reportFailure);
    }

    public PrivateAPIs authorized(boolean reportFailure) {
        return getService(reportFailure);
    }

    public PrivateAPIs authenticated(boolean reportFailure) {
        return getService(reportFailure);
    }

    public PrivateAPIs withLoading(boolean reportFailure) {
        return getService(reportFailure);
    }

    // ---- the public (login) service ----

    public PublicAPIs getPublicApi() {
        return retrofit(false, true).create(PublicAPIs.class);
    }

    public PublicAPIs publicApis() {
        return getPublicApi();
    }

    public PublicAPIs createPublicApi() {
        return getPublicApi();
    }

    /**
     * Adds the access token of the logged-in driver (key2); without one the request goes out
     * without the header and the server answers 401.
     */
    public static final class AuthInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = MyApp.settings.getAuthToken();
            if (token != null) {
                request = request.newBuilder().header(AUTH_HEADER, token).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Shows the no-connection dialog on the main thread when the server cannot be reached; a call
     * cancelled by the app is not a connection failure.
     */
    public static final class FailureInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                if (!chain.call().isCanceled() && MyApp.mainHandler != null) {
                    MyApp.mainHandler.post(new ConnectionRetryTask(0));
                }
                throw e;
            }
        }
    }

    /**
     * A 401 on a request that carried the access token: asks verify?refresh= for a new access token
     * with the stored refresh token (key1), stores both tokens (encrypted, as the login reply does)
     * and sends the request again with the new token. No refresh token, a refused refresh or a
     * token that was already fresh gives up, and the caller gets the 401.
     */
    public static final class TokenAuthenticator implements Authenticator {
        @Override
        public Request authenticate(Route route, Response response) throws IOException {
            String sent = response.request().header(AUTH_HEADER);
            if (sent == null || response.priorResponse() != null) {
                return null;
            }
            String token;
            synchronized (TokenAuthenticator.class) {
                token = MyApp.settings.getAuthToken();
                // another call refreshed the token meanwhile
                if (token == null || token.equals(sent)) {
                    token = refreshToken();
                }
            }
            return token == null ? null : response.request().newBuilder().header(AUTH_HEADER, token).build();
        }
    }

    /** A new access token from the refresh token (key1), stored; null when it can't be had. */
    public static String refreshToken() throws IOException {
        String refresh = MyApp.settings.getRefreshToken();
        if (refresh == null || refresh.trim().isEmpty()) {
            return null;
        }
        retrofit2.Response<Verify> reply = new ApiClient().retrofit(false, false).create(PublicAPIs.class)
                .verify(refresh).execute();
        Verify verify = reply.body();
        if (!reply.isSuccessful() || verify == null || verify.getAccessToken() == null
                || verify.getAccessToken().trim().isEmpty()) {
            return null;
        }
        MyApp.settings.putEncryptedString("key2", verify.getAccessToken());
        if (verify.getRefreshToken() != null && !verify.getRefreshToken().trim().isEmpty()) {
            MyApp.settings.putEncryptedString("key1", verify.getRefreshToken());
        }
        return verify.getAccessToken();
    }
}
