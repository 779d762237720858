/*
 * Static helpers that read, test and set bearing, speed and vertical accuracy on an
 * android.location.Location by forwarding to its own accessors. The clear methods instead edit a
 * flag byte directly through ViewFinder.unsafe(), turning reflective lookup failures into linkage
 * errors.
 */
package app.location;

import views.ViewFinder;

public abstract class LocationAccuracy {

    /**
     * These calls forward directly to the Location accessors added in Android API level 26.
     */
    public static float getBearingAccuracy(android.location.Location location) {
        return location.getBearingAccuracyDegrees();
    }

    public static float getSpeedAccuracy(android.location.Location location) {
        return location.getSpeedAccuracyMetersPerSecond();
    }

    public static float getVerticalAccuracy(android.location.Location location) {
        return location.getVerticalAccuracyMeters();
    }

    public static boolean hasBearingAccuracy(android.location.Location location) {
        return location.hasBearingAccuracy();
    }

    public static boolean hasSpeedAccuracy(android.location.Location location) {
        return location.hasSpeedAccuracy();
    }

    public static boolean hasVerticalAccuracy(android.location.Location location) {
        return location.hasVerticalAccuracy();
    }

    public static void setBearingAccuracy(android.location.Location location, float accuracy) {
        location.setBearingAccuracyDegrees(accuracy);
    }

    public static void setSpeedAccuracy(android.location.Location location, float accuracy) {
        location.setSpeedAccuracyMetersPerSecond(accuracy);
    }

    public static void setVerticalAccuracy(android.location.Location location, float accuracy) {
        location.setVerticalAccuracyMeters(accuracy);
    }

    public static void clearBearingAccuracyFlag(android.location.Location location) {
        try {
            // The byte is read, the bits in the bearing mask are cleared, and the result is
            // written back. For example, 0b0111 with mask 0b0010 becomes 0b0101, and the other
            // flags are kept.
            ViewFinder.unsafe().setByte(location, (byte) (ViewFinder.unsafe().getByte(location) & (~ViewFinder.bearingAccuracyMask())));
        } catch (NoSuchFieldException e) {
            // The checked reflective exception becomes an unchecked error that keeps the original
            // as its cause.
            NoSuchFieldError noSuchFieldError = new NoSuchFieldError();
            noSuchFieldError.initCause(e);
            throw noSuchFieldError;
        } catch (IllegalAccessException e2) {
            IllegalAccessError illegalAccessError = new IllegalAccessError();
            illegalAccessError.initCause(e2);
            throw illegalAccessError;
        }
    }

    public static void clearSpeedAccuracyFlag(android.location.Location location) {
        try {
            // This uses the same read-mask-write step with the speed mask.
            ViewFinder.unsafe().setByte(location, (byte) (ViewFinder.unsafe().getByte(location) & (~ViewFinder.speedAccuracyMask())));
        } catch (NoSuchFieldException e) {
            NoSuchFieldError noSuchFieldError = new NoSuchFieldError();
            noSuchFieldError.initCause(e);
            throw noSuchFieldError;
        } catch (IllegalAccessException e2) {
            IllegalAccessError illegalAccessError = new IllegalAccessError();
            illegalAccessError.initCause(e2);
            throw illegalAccessError;
        }
    }

    public static void clearVerticalAccuracyFlag(android.location.Location location) {
        try {
            // This uses the same step with the vertical mask, and here both reflective failures
            // map to IllegalAccessError.
            ViewFinder.unsafe().setByte(location, (byte) (ViewFinder.unsafe().getByte(location) & (~ViewFinder.verticalAccuracyMask())));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            IllegalAccessError illegalAccessError = new IllegalAccessError();
            illegalAccessError.initCause(e);
            throw illegalAccessError;
        }
    }
}
