/*
 * The backend stand-in (stubs/backend) for the tests: started once per test JVM on a free port of
 * 127.0.0.1 with node, stopped when the JVM exits, and reset to its seed before each test. Its own
 * control API (/stub/...) is how a test plays the server's other side (push a trip, read the SMS
 * code, look at the state).
 */
package support;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class Backend {

    private static final String PROPERTY = "test.backend.url";

    private Backend() {
    }

    /** The stand-in's base URL, starting it on the first call. */
    public static synchronized String url() {
        String url = System.getProperty(PROPERTY);
        if (url != null) {
            return url;
        }
        try {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            File log = new File("target/backend-test.log");
            Process process = new ProcessBuilder("node", "stubs/backend/server.js", "--port", String.valueOf(port))
                    .redirectErrorStream(true).redirectOutput(log).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            url = "http://127.0.0.1:" + port;
            long end = System.currentTimeMillis() + 20000;
            while (true) {
                try {
                    get(url + "/stub/state");
                    break;
                } catch (IOException e) {
                    if (!process.isAlive() || System.currentTimeMillis() > end) {
                        throw new IllegalStateException("the backend stand-in did not start; see " + log, e);
                    }
                    Thread.sleep(200);
                }
            }
            System.setProperty(PROPERTY, url);
            return url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String get(String pathOrUrl) throws IOException {
        return call("GET", pathOrUrl, null);
    }

    public static String post(String path, String json) throws IOException {
        return call("POST", path, json);
    }

    private static String call(String method, String pathOrUrl, String json) throws IOException {
        String target = pathOrUrl.startsWith("http") ? pathOrUrl : url() + pathOrUrl;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (code >= 400) {
                throw new IOException(method + " " + target + " -> " + code + " " + body);
            }
            return body;
        }
    }
}
