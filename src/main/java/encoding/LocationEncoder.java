package encoding;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/*
 * Trip paths travel as encoded polyline text (the common 5-decimal polyline algorithm): each
 * point is the difference to the previous one, in 1e-5 degrees, zig-zag signed and written in
 * 5-bit chunks offset by 63. encode turns recorded locations into that text (taxi-meter routes),
 * decode turns a path back into locations (trip and path maps).
 */
public final class LocationEncoder {
    private LocationEncoder() {
    }

    public static String encode(List<Location> locations) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (Location location : locations) {
            long lat = Math.round(location.getLatitude() * 1e5);
            long lng = Math.round(location.getLongitude() * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    public static ArrayList<Location> decode(String path) {
        ArrayList<Location> locations = new ArrayList<>();
        int index = 0;
        long lat = 0;
        long lng = 0;
        while (index < path.length()) {
            long[] result = decodeValue(path, index);
            lat += result[0];
            index = (int) result[1];
            result = decodeValue(path, index);
            lng += result[0];
            index = (int) result[1];
            Location location = new Location("path");
            location.setLatitude(lat / 1e5);
            location.setLongitude(lng / 1e5);
            locations.add(location);
        }
        return locations;
    }

    private static void encodeValue(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    /** The value starting at index, and the index after it. */
    private static long[] decodeValue(String path, int index) {
        long result = 0;
        int shift = 0;
        int chunk;
        do {
            chunk = path.charAt(index++) - 63;
            result |= (long) (chunk & 0x1f) << shift;
            shift += 5;
        } while (chunk >= 0x20 && index < path.length());
        long value = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
        return new long[]{value, index};
    }
}
