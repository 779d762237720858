package ir.welvotia.driver.controller.retrofitHandler;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Gson adapter for the API's dates: written and read as yyyy-MM-dd HH:mm:ss.000 at GMT+3:30.
 */
public class DateConverter extends TypeAdapter<Date>
{

    /**
     * Format used to write Date objects to JSON
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.000");

    @Override
    public final void write(JsonWriter out, Date value) throws IOException
    {
        if (value == null)
            out.nullValue();
        else
        {
            // This is the shared field, not a copy, so setting the time zone changes the formatter
            // for every later call.
            DateFormat mdateFormat = dateFormat;
            // Dates are written as wall-clock time at a fixed +3:30 offset, whatever the device
            // time zone is.
            synchronized (dateFormat) {
                mdateFormat.setTimeZone( TimeZone.getTimeZone( "GMT+3:30" ));
                out.value(mdateFormat.format(value));
            }
        }
    }

    @Override
    public final Date read(JsonReader in) throws IOException
    {
        // Reads the same wall-clock form at the same +3:30 offset. The token is always consumed:
        // JSON null, and a text that is no such date, give null; a number is taken as epoch ms.
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.NUMBER) {
            return new Date(in.nextLong());
        }
        String text = in.nextString();
        // Parsing stops after the seconds, so the ".000" suffix and a form without it both read.
        synchronized (readFormat) {
            readFormat.setTimeZone(TimeZone.getTimeZone("GMT+3:30"));
            return readFormat.parse(text, new ParsePosition(0));
        }
    }

    /**
     * Format used to read dates; the parse ignores whatever follows the seconds.
     */
    public final SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

}
