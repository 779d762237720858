package http;

import okhttp3.OkHttpClient;

/**
 * Settings an OkHttp client is built from (api.ApiClient.create and Picasso's disk-cache kind of
 * app.taxi.util.ActionListener): the real OkHttpClient.Builder, plus the disk cache to put on it.
 * HttpClient builds the client from it.
 */
public class ClientBuilder {

    public final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    public DiskCache cache;

    /** The OkHttp builder with the disk cache, if any, applied. */
    public OkHttpClient.Builder configured() {
        if (cache != null) {
            builder.cache(cache.cache);
        }
        return builder;
    }
}
