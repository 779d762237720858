/*
 * The reply type of the PrivateAPIs calls whose body is not a JSON model (feedback and performance
 * page addresses, plain status texts). It is an okhttp3.ResponseBody, so callers read it with
 * string()/bytes() or cast the reply body to ResponseBody. Retrofit's built-in converter only
 * serves the exact ResponseBody type, so ApiClient registers CONVERTER, which buffers the raw body
 * into this class (the network stream is closed once the call is done, as Retrofit does for its
 * own ResponseBody replies).
 */
package network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class TextResponseBody extends ResponseBody {
    public final MediaType mediaType;
    public final byte[] content;

    public TextResponseBody(MediaType mediaType, byte[] content) {
        this.mediaType = mediaType;
        this.content = content;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public BufferedSource source() {
        // A fresh buffer each time, so the body can be read more than once.
        return new Buffer().write(content);
    }

    /**
     * Hands Retrofit replies declared as TextResponseBody over as a buffered copy of the raw body.
     */
    public static final Converter.Factory CONVERTER = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != TextResponseBody.class) {
                return null;
            }
            return new Converter<ResponseBody, TextResponseBody>() {
                @Override
                public TextResponseBody convert(ResponseBody body) throws IOException {
                    try {
                        return new TextResponseBody(body.contentType(), body.bytes());
                    } finally {
                        body.close();
                    }
                }
            };
        }
    };
}
