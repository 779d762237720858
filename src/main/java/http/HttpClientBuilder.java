package http;

/**
 * The client settings under the name the Picasso disk-cache kind of
 * app.taxi.util.ActionListener uses; see ClientBuilder.
 */
public class HttpClientBuilder extends ClientBuilder {
}
