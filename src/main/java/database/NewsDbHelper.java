/*
 * Stores news items in SQLite through one shared helper: newsDB holds each item's title, content,
 * image URL, link and seen, accept and important flags, and newNewsDB holds only ids.
 * purgeMigratedNews uses newNewsDB as the list of ids to keep and removes every other newsDB row.
 * The database file name is built from the app's package name, and the schema is version 2.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ir.welvotia.driver.controller.MyApp;

public final class NewsDbHelper extends SQLiteOpenHelper {

    /**
     * Requires MyApp.context to be set before this class loads; dots become underscores, so
     * package x.y gives newsDB_driverx_y.
     */
    public static final String DATABASE_NAME = "newsDB_driver"
            + MyApp.context.getPackageName().replace(".", "_");
    public static NewsDbHelper instance = null;

    /**
     * Collects ids in newsDB with no match in newNewsDB, closes the cursor, then deletes them one
     * by one; with newsDB ids 1, 2, 3 and newNewsDB holding 2, rows 1 and 3 go, and an empty
     * newNewsDB clears newsDB.
     */
    public static void purgeMigratedNews(SQLiteDatabase db){
        String sql = "select * from newsDB where id not in (select id from newNewsDB)";
        Cursor cursor = db.rawQuery(sql,null);
        int cnt = cursor.getCount();
        String[] idsArray = new String[cnt];
        int i =0;
        while (cursor.moveToNext()){
            idsArray[i] = "" + cursor.getInt(cursor.getColumnIndex("id"));
            i++;
        }
        cursor.close();
        for(i=0; i<cnt; i++ ){
            db.delete("newsDB","id = ? ", new String[]{idsArray[i]});
        }
    }

    /**
     * Synchronized so only one helper is built; the context from the first call is kept and later
     * contexts are ignored.
     */
    public static synchronized NewsDbHelper getInstance(Context context) {
        if (instance == null)
            instance = new NewsDbHelper(context, DATABASE_NAME, null, 2);
        return instance;
    }

    @Override public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists newsDB(id integer primary key, " +
                "_title varchar(500), _content  varchar(500), " +
                "imageUrl  varchar(500), _link  varchar(500), _seen integer, _accept integer, _important integer)");

        db.execSQL("create table if not exists newNewsDB(id integer primary key)");
    }

    /**
     * Drops both tables and recreates them through onCreate.
     */
    @Override public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "newsDB");
        db.execSQL("DROP TABLE IF EXISTS " + "newNewsDB");
        onCreate(db);
    }

    public NewsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory cf, int version) {
        super(context, name, cf, version);
    }
}
