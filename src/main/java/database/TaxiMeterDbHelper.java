/*
 * Stores taxi-meter trips and GPS locations in the SQLite database taxiMeterDB through one shared
 * helper. Static methods work on a database the caller has opened: readMeter turns a row into a
 * TaxiMeter, findActiveMeters lists open meters, and accumulateMeters adds each new reading to
 * running meters. Instance methods get the database through getInstance, run one query or write,
 * close it, and on an exception print it and return a default. A meter is inserted by saveMeter,
 * has its startTime set by startMeter, and is then counted by accumulateMeters; a row stays active
 * while its endTime is null. A schema version change drops both tables.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;

import ir.welvotia.driver.model.TaxiMeter;
import ir.welvotia.driver.model.TimedItems;

import java.util.ArrayList;
import java.util.Calendar;

public final class TaxiMeterDbHelper extends SQLiteOpenHelper {

    /**
     * Created lazily by getInstance; every instance method reaches the database through it.
     */
    public static TaxiMeterDbHelper instance;

    /**
     * Replaced on each getInstance call, and instance methods pass it back to getInstance, which
     * returns this same object.
     */
    public Context context;

    /**
     * Synchronized so concurrent callers get one helper; the name and version 27 are fixed here,
     * and only the first context reaches SQLiteOpenHelper.
     */
    public static synchronized TaxiMeterDbHelper getInstance(Context context) {
        if (instance == null)
            instance = new TaxiMeterDbHelper(context, "taxiMeterDB", null, 27);
        instance.context = context;
        return instance;
    }

    /**
     * Returns open meters (endTime null), newest id first; a null tmCode2 returns every code,
     * otherwise only rows whose tmCode matches the bound string. An empty table gives an empty
     * list, and the finally block closes the cursor even if readMeter throws.
     */
    public static ArrayList findActiveMeters(SQLiteDatabase db, String tmCode2) {
        ArrayList list = new ArrayList();
        Cursor cursor = null;
        try  {
            if(tmCode2 == null){
                cursor = db.rawQuery("select * from " + "tblTaxiMeter"
                        + " where endTime is null Order by id desc", new String[0]);
            }else{
                cursor = db.rawQuery("select * from " + "tblTaxiMeter"
                        + " where endTime is null and tmCode = ? Order by id desc", new String[]{tmCode2});
            }
            while (cursor.moveToNext()) {
                // readMeter reads the current row without moving the cursor, so the loop controls
                // the position.
                list.add(readMeter(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Adds one location reading to every started (startTime not null), open and unpaused meter.
     * The distance is always added to the stored distance, and time goes to stopTime when speed is
     * below the meter's maxStopSpeed or distance is 0, else to movingTime. Example: speed 2,
     * maxStopSpeed 5, distance 30, time 10 and stored stopTime 40 give stopTime 50 and distance
     * plus 30.
     */
    public static void accumulateMeters(SQLiteDatabase db, float distance, float speed, long time){
        ArrayList<TaxiMeter> meters = new ArrayList<>();
        Cursor cursor = null;
        // All rows are loaded and the cursor is closed before any update runs, so no write happens
        // while the cursor is open.
        try {
            cursor = db.rawQuery("select * from " + "tblTaxiMeter"
                    + " where startTime is not null and endTime is null", new String[0]);
            while (cursor.moveToNext()) {
                // Same column-to-field mapping as readMeter, so a schema column change affects
                // both places.
                TaxiMeter meter = new TaxiMeter();
                meter.setId(cursor.getInt(cursor.getColumnIndex("id")));
                meter.setIncomePrice(cursor.getFloat(cursor.getColumnIndex("inComePrice")));
                meter.setMinPrice(cursor.getInt(cursor.getColumnIndex("minPrice")));
                meter.setPricePerKm(cursor.getFloat(cursor.getColumnIndex("pricePerKM")));
                meter.setPricePerFirstKM(cursor.getFloat(cursor.getColumnIndex("pricePerFirstKM")));
                meter.setStartFirstKM(cursor.getInt(cursor.getColumnIndex("startFirstKM")));
                meter.setPricePerStoppingMin(cursor.getInt(cursor.getColumnIndex("pricePerStoppingMin")));
                meter.setPricePerMovingMin(cursor.getInt(cursor.getColumnIndex("pricePerMovingMin")));
                meter.setFreeDistance(cursor.getInt(cursor.getColumnIndex("freeDistance")));
                meter.setFreeStoppingTime(cursor.getInt(cursor.getColumnIndex("freeStopTime")));
                meter.setFreeMovingTime(cursor.getInt(cursor.getColumnIndex("freeMoveTime")));
                meter.setIncreasePercent(cursor.getInt(cursor.getColumnIndex("increasePercent")));
                meter.setIncreasePercentDesc(cursor.getString(cursor.getColumnIndex("increasePercentDesc")));
                meter.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
                meter.setTripCode(cursor.getInt(cursor.getColumnIndex("tripCode")));
                meter.setTmCode(cursor.getInt(cursor.getColumnIndex("tmCode")));
                meter.setRoundNumber(cursor.getFloat(cursor.getColumnIndex("roundNumber")));
                meter.setRoundStatus(cursor.getInt(cursor.getColumnIndex("roundStatus")));
                meter.setChairPosition(cursor.getInt(cursor.getColumnIndex("chairPosition")));
                meter.setPause(cursor.getInt(cursor.getColumnIndex("isPause")));
                meter.setMaxStopSpeed(cursor.getFloat(cursor.getColumnIndex("maxStopSpeed")));
                meter.setGender(cursor.getInt(cursor.getColumnIndex("gender")));
                meter.setPrice(cursor.getInt(cursor.getColumnIndex("price")));
                meter.setStopTime(cursor.getInt(cursor.getColumnIndex("stopTime")));
                meter.setMovingTime(cursor.getInt(cursor.getColumnIndex("movingTime")));
                meter.setIncreaseDistance(cursor.getInt(cursor.getColumnIndex("increaseDistance")));
                meter.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                meter.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
                meter.setPath(cursor.getString(cursor.getColumnIndex("path")));
                meters.add(meter);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for(int i=0;i<meters.size();i++){
            // Only isPause equal to 1 skips a meter; any other value, including 0, accumulates.
            if(!(meters.get(i).getPause() == 1)){
                ContentValues args = new ContentValues();
                args.put("distance", meters.get(i).getDistance() + distance);
                // below the stop speed, or without distance, the time counts as stopping time
                args.put( speed < meters.get(i).getMaxStopSpeed() || distance == 0
                        ? "stopTime"
                        : "movingTime",
                        speed < meters.get(i).getMaxStopSpeed() || distance == 0
                                ? meters.get(i).getStopTime() + time
                                : meters.get(i).getMovingTime() + time);

                // Each meter is updated by its own id, so only the column chosen above and
                // distance change.
                db.update("tblTaxiMeter", args,"id = ?",
                        new String[]{ ""+meters.get(i).getId()});

                meters.get(i).getFreeDistance();

                meters.get(i).getFreeStoppingTime();
            }

        }
    }

    /**
     * Maps the current row into a new TaxiMeter; every column named here must be in the query
     * result. tripType, which saveMeter writes, is not read back.
     */
    public static TaxiMeter readMeter(Cursor cursor) {
        TaxiMeter meter = new TaxiMeter();
        meter.setId(cursor.getInt(cursor.getColumnIndex("id")));
        meter.setIncomePrice(cursor.getFloat(cursor.getColumnIndex("inComePrice")));
        meter.setMinPrice(cursor.getInt(cursor.getColumnIndex("minPrice")));
        meter.setPricePerKm(cursor.getFloat(cursor.getColumnIndex("pricePerKM")));
        meter.setPricePerFirstKM(cursor.getFloat(cursor.getColumnIndex("pricePerFirstKM")));
        meter.setStartFirstKM(cursor.getInt(cursor.getColumnIndex("startFirstKM")));
        meter.setPricePerStoppingMin(cursor.getInt(cursor.getColumnIndex("pricePerStoppingMin")));
        meter.setPricePerMovingMin(cursor.getInt(cursor.getColumnIndex("pricePerMovingMin")));
        meter.setFreeDistance(cursor.getInt(cursor.getColumnIndex("freeDistance")));
        meter.setFreeStoppingTime(cursor.getInt(cursor.getColumnIndex("freeStopTime")));
        meter.setFreeMovingTime(cursor.getInt(cursor.getColumnIndex("freeMoveTime")));
        meter.setIncreasePercent(cursor.getInt(cursor.getColumnIndex("increasePercent")));
        meter.setIncreasePercentDesc(cursor.getString(cursor.getColumnIndex("increasePercentDesc")));
        meter.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        meter.setTripCode(cursor.getInt(cursor.getColumnIndex("tripCode")));
        meter.setTmCode(cursor.getInt(cursor.getColumnIndex("tmCode")));
        meter.setRoundNumber(cursor.getFloat(cursor.getColumnIndex("roundNumber")));
        meter.setRoundStatus(cursor.getInt(cursor.getColumnIndex("roundStatus")));
        meter.setChairPosition(cursor.getInt(cursor.getColumnIndex("chairPosition")));
        meter.setPause(cursor.getInt(cursor.getColumnIndex("isPause")));
        meter.setMaxStopSpeed(cursor.getFloat(cursor.getColumnIndex("maxStopSpeed")));
        meter.setGender(cursor.getInt(cursor.getColumnIndex("gender")));
        meter.setPrice(cursor.getInt(cursor.getColumnIndex("price")));
        meter.setStopTime(cursor.getInt(cursor.getColumnIndex("stopTime")));
        meter.setMovingTime(cursor.getInt(cursor.getColumnIndex("movingTime")));
        meter.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
        meter.setIncreaseDistance(cursor.getInt(cursor.getColumnIndex("increaseDistance")));
        meter.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
        meter.setPath(cursor.getString(cursor.getColumnIndex("path")));
        return meter;

    }

    /**
     * Deletes the row with this id; an unknown id deletes nothing, and any exception is printed
     * and not rethrown.
     */
    public final void deleteMeter(int id) {
        try (SQLiteDatabase db = getInstance(context).getReadableDatabase()) {
            db.delete("tblTaxiMeter", "id = ? ", new String[]{"" + id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts rows with a null endTime, including meters not yet started; returns 0 both for none
     * and after an exception. The inner finally closes the cursor before the database closes.
     */
    public final int countActiveMeters() {
        try (SQLiteDatabase db = getInstance(context).getReadableDatabase()) {
            String selectQuery = "select * from " + "tblTaxiMeter" + " where endTime is null";
            Cursor c = db.rawQuery(selectQuery, new String[0]);
            try {
                return c.getCount();
            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads saved locations from savedTime up to now, both ends included by BETWEEN, and after the
     * two skipped rows turns each row's lat and lng into a Location. result.startTime holds the
     * summed stoppingTime divided by 1000, and result.endTime holds the summed distance cut to a
     * long. With fewer than three rows the list is empty and both totals are 0; on an exception it
     * returns null.
     */
    public final TimedItems buildTrackSince(long savedTime) {
        try (SQLiteDatabase db = getInstance(context).getReadableDatabase()) {
            ArrayList<Location> locations = new ArrayList<>();
            Cursor cursor = null;
            long startTime = 0;
            double endTime = 0;
            try {
                // The upper bound is the current time in milliseconds, so savedTime is compared in
                // milliseconds; being a long, it only adds digits to the SQL.
                String query = "select * from " + "tblLocations"
                        + " where saveTime BETWEEN " + savedTime + " and " + Calendar.getInstance().getTimeInMillis();
                cursor = db.rawQuery(query, new String[0]);
                // the first two saved locations are skipped
                cursor.moveToNext();
                cursor.moveToNext();
                while (cursor.moveToNext()) {
                    Location location = new Location("AE");
                    location.setLatitude(cursor.getDouble(cursor.getColumnIndex("lat")));
                    location.setLongitude(cursor.getDouble(cursor.getColumnIndex("lng")));
                    // Adds each row's distance; for 12.5 and 7.8 the total is 20.3, and
                    // result.endTime becomes 20.
                    endTime += cursor.getFloat(cursor.getColumnIndex("distance"));
                    cursor.getFloat(cursor.getColumnIndex("movingTime"));
                    // Compound assignment to a long cuts the fraction at each step; stoppingTime
                    // 1500 and 2700 give 4200, and result.startTime is 4200 / 1000 = 4 by integer
                    // division.
                    startTime += cursor.getFloat(cursor.getColumnIndex("stoppingTime"));

                    cursor.getFloat(cursor.getColumnIndex("distance"));
                    cursor.getFloat(cursor.getColumnIndex("movingTime"));
                    cursor.getFloat(cursor.getColumnIndex("stoppingTime"));

                    locations.add(location);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            TimedItems result = new TimedItems();
            result.startTime = startTime / 1000;
            result.endTime = (long) endTime;
            result.items = locations;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Lists open meters of every tmCode; returns an empty list when there are none and null after
     * an exception.
     */
    public final ArrayList getActiveMeters(){
        try (SQLiteDatabase db = getInstance(context).getReadableDatabase()) {
            return findActiveMeters(db, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets startTime to now on every row with this tmCode, whatever its endTime; from then on
     * accumulateMeters counts the row if it is open. An unknown code changes nothing.
     */
    public final void startMeter(String tmCode) {
        try (SQLiteDatabase db = getInstance(context).getReadableDatabase()) {
            ContentValues args3 = new ContentValues();
            args3.put("startTime", Calendar.getInstance().getTimeInMillis());
            db.update("tblTaxiMeter", args3, "tmCode = ?", new String[]{tmCode});
            long ts = Calendar.getInstance().getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops and recreates tblLocations with the same columns as onCreate, erasing every saved
     * location while leaving tblTaxiMeter as it is.
     */
    public final void recreateLocationTable(){
        try (SQLiteDatabase db = getInstance(context).getReadableDatabase())  {
            db.execSQL("drop table if exists tblLocations");
            db.execSQL("create table if not exists tblLocations(id integer primary key autoincrement, lat double," +
                    " lng double, distance float, saveTime long, speed float, bearing float, " +
                    "accuracy float, increasePercent int, stoppingTime int, movingTime int)");
        } catch (Exception e) {
        }
    }

    /**
     * Sets chairPosition on the row with this id; 100 on an open meter makes saveMeter skip its
     * insert.
     */
    public final void updateChairPosition(int id, int chairPosition) {

        try (SQLiteDatabase db = getInstance(context).getReadableDatabase()) {
            ContentValues args = new ContentValues();
            args.put("chairPosition", chairPosition);
            db.update("tblTaxiMeter",args,
                    "id = ?", new String[]{""+ id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new meter holding the pricing fields of meter, tripCode from code and tripType 0.
     * price, stopTime, movingTime, distance, startTime, endTime and path are left null, so
     * accumulateMeters ignores the row until startMeter sets startTime.
     */
    public final void saveMeter(TaxiMeter meter, int code){
        try (SQLiteDatabase db = getInstance(context).getReadableDatabase()) {
            // nothing is saved while an open meter has chair position 100
            Cursor cursor = db.rawQuery("select * from " + "tblTaxiMeter"
                            + " where endTime is null and chairPosition = 100", new String[0]);
            int count;
            try {
                count = cursor.getCount();
            } finally {
                cursor.close();
            }
            // The insert happens only when no open meter has chair position 100.
            if(count <= 0){
                ContentValues values = new ContentValues();
                values.put("inComePrice", meter.getIncomePrice());
                values.put("minPrice", meter.getMinPrice());
                values.put("pricePerKM", meter.getPricePerKm());
                values.put("pricePerFirstKM", meter.getPricePerFirstKM());
                values.put("startFirstKM", meter.getStartFirstKM());
                values.put("pricePerStoppingMin", meter.getPricePerStoppingMin());
                values.put("pricePerMovingMin", meter.getPricePerMovingMin());
                values.put("freeDistance", meter.getFreeDistance());
                values.put("freeStopTime", meter.getFreeStoppingTime());
                values.put("freeMoveTime", meter.getFreeMovingTime());
                values.put("increasePercent", meter.getIncreasePercent());
                values.put("increasePercentDesc", meter.getIncreasePercentDesc());
                values.put("tripCode",code);
                values.put("tmCode", meter.getTmCode());
                values.put("tripType", 0);
                values.put("roundNumber", meter.getRoundNumber());
                values.put("roundStatus", meter.getRoundStatus());
                values.put("chairPosition", meter.getChairPosition());
                values.put("isPause", meter.getPause());
                values.put("maxStopSpeed", meter.getMaxStopSpeed());
                values.put("gender", meter.getGender());


                // The autoincrement key gives the new row an id, which readMeter later reads back.
                db.insert("tblTaxiMeter", null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates both tables; the column names here are the ones readMeter, saveMeter and the updates
     * use, so a rename must match in all of them.
     */
    @Override public final void onCreate(SQLiteDatabase db) {

        db.execSQL("create table if not exists tblLocations(id integer primary key autoincrement, lat double," +
                " lng double, distance float, saveTime long, speed float, bearing float, " +
                "accuracy float, increasePercent int, stoppingTime int, movingTime int)");

        db.execSQL("create table if not exists tblTaxiMeter(id integer primary key autoincrement, price int," +
                " stopTime int, movingTime int, distance float, increaseDistance int, inComePrice float, " +
                "minPrice int, pricePerKM float, pricePerFirstKM float, startFirstKM int, pricePerStoppingMin int, " +
                "pricePerMovingMin int, freeDistance int, freeStopTime int, freeMoveTime int, " +
                "increasePercent int, increasePercentDesc string, startTime long, endTime long, tripCode int, " +
                "tmCode int, tripType string, maxStopSpeed float, gender int, roundNumber float, " +
                "roundStatus int, chairPosition int, isPause int, path string)");

    }

    /**
     * SQLiteOpenHelper calls this only on a version increase, so the check holds; both tables are
     * dropped, losing every meter and location, then rebuilt with the same statements as onCreate.
     */
    @Override public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(newVersion > oldVersion){
            db.execSQL("DROP TABLE IF EXISTS " + "tblLocations");
            db.execSQL("DROP TABLE IF EXISTS " + "tblTaxiMeter");
            db.execSQL("create table if not exists tblLocations(id integer primary key autoincrement, lat double," +
                    " lng double, distance float, saveTime long, speed float, bearing float, " +
                    "accuracy float, increasePercent int, stoppingTime int, movingTime int)");

            db.execSQL("create table if not exists tblTaxiMeter(id integer primary key autoincrement, price int," +
                    " stopTime int, movingTime int, distance float, increaseDistance int, inComePrice float, " +
                    "minPrice int, pricePerKM float, pricePerFirstKM float, startFirstKM int, pricePerStoppingMin int, " +
                    "pricePerMovingMin int, freeDistance int, freeStopTime int, freeMoveTime int, " +
                    "increasePercent int, increasePercentDesc string, startTime long, endTime long, tripCode int, " +
                    "tmCode int, tripType string, maxStopSpeed float, gender int, roundNumber float, " +
                    "roundStatus int, chairPosition int, isPause int, path string)");
        }
    }

    /**
     * getInstance supplies the name and version; calling this directly builds a separate helper
     * that the instance methods do not use.
     */
    public TaxiMeterDbHelper(Context context, String name, SQLiteDatabase.CursorFactory cf, int version) {
        super(context, name, cf, version);
    }
}
