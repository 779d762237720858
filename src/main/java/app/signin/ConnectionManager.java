/*
 * The connections of the Google API manager (Play Services' GoogleApiManager) as the copied sign-in
 * parts look them up: one ClientConnection per API key.
 */
package app.signin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionManager {
    public final Map connections = new ConcurrentHashMap();
}
