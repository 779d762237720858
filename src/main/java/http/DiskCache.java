package http;

import java.io.File;

import okhttp3.Cache;

/**
 * A disk cache for HTTP responses: OkHttp's Cache in the given directory with the given size
 * limit, as ClientBuilder.cache takes it.
 */
public class DiskCache {

    public final Cache cache;

    public DiskCache(File directory, long maxSize) {
        this.cache = new Cache(directory, maxSize);
    }
}
