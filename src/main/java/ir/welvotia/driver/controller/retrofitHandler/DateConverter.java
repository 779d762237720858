package ir.welvotia.driver.controller.retrofitHandler;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Gson adapter that only serializes dates; reading any date from JSON yields null.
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
            mdateFormat.setTimeZone( TimeZone.getTimeZone( "GMT+3:30" ));
            out.value(mdateFormat.format(value));
        }
    }

    @Override
    public final Date read(JsonReader in)
    {
        // Consumes nothing from the reader and returns null for every date read.
        return null;
    }

}
