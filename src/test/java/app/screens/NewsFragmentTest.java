/*
 * News: the stand-in's news are stored when the main screen opens; an important
 * one is shown at once (read / open its link); the news screen from the menu lists the stored news,
 * marks them seen (the main screen's count drops) and opens a news link.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import database.NewsDbHelper;

import ir.welvotia.driver.R;
import ir.welvotia.driver.view.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;

import support.AppTest;
import support.Backend;
import support.Driver;

import java.io.File;

public class NewsFragmentTest extends AppTest {

    private static final String IMPORTANT = "تعرفه جدید";

    /** A fresh install: no news database of an earlier test's application. */
    @Before
    public void freshNewsDatabase() {
        NewsDbHelper.instance = null;
    }

    @Test
    public void storedNewsAreListedMarkedSeenAndTheirLinksOpen() throws Exception {
        MainActivity main = Driver.loginToMain(host);
        // the important news comes up first; its link opens the page, "read" closes it
        assertTrue(host.runUntil(20000, () -> host.dialog() != null && host.texts().contains(IMPORTANT)));
        host.dialog().findViewById(R.id.btnLink).performClick();
        Intent page = shadowOf(host.app()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Backend.url() + "/pages/rules", page.getDataString());
        host.step();
        Driver.tapDialogButton(host, host.app().getString(R.string.start_news_read));
        assertTrue(host.runUntil(5000, () -> host.dialog() == null));
        TextView count = main.findViewById(R.id.txtNewsCount);
        assertEquals("2", count.getText().toString());

        main.findViewById(R.id.llNews).performClick();
        AccountFragmentTest.awaitScreen(host, NewsFragment.class);
        RecyclerView list = Driver.await(host, R.id.rcvNews);
        assertTrue(host.runUntil(5000, () -> list.getChildCount() == 2));
        assertEquals(IMPORTANT, ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("ساعت کاری دفتر", ((TextView) list.getChildAt(1).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.txtLink).getVisibility());
        list.getChildAt(0).findViewById(R.id.txtLink).performClick();
        page = shadowOf(host.app()).peekNextStartedActivity();
        assertEquals(Backend.url() + "/pages/rules", page.getDataString());
        host.step();
        Driver.click(host, R.id.btnBack);
        assertTrue(host.runUntil(5000, () -> AccountFragmentTest.inFrame(host) == null));

        // one more news is published; the main screen, opened again, counts only that one unseen
        Backend.post("/stub/news", "{\"title\":\"خبر تازه\",\"content\":\"متن\",\"link\":\"\",\"important\":0,\"imageUrl\":\"\"}");
        host.stack.get(host.stack.size() - 1).recreate();
        MainActivity again = (MainActivity) host.foreground();
        TextView newCount = again.findViewById(R.id.txtNewsCount);
        assertTrue(host.runUntil(20000, () -> "1".equals(newCount.getText().toString()) && newCount.isShown()));
    }

    /** An app updated from the first news database still stores and shows the news after login. */
    @Test
    public void newsShowAfterUpdatingFromTheFirstNewsDatabase() throws Exception {
        File path = host.app().getDatabasePath(NewsDbHelper.DATABASE_NAME);
        path.getParentFile().mkdirs();
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null)) {
            old.execSQL("create table newsDB(id integer primary key, _title varchar(500), _content varchar(500), "
                    + "imageUrl varchar(500), _link varchar(500), _seen integer, _accept integer, _important integer)");
            old.execSQL("create table newNewsDB(id integer primary key)");
            old.setVersion(1);
        }
        MainActivity main = Driver.loginToMain(host);
        assertTrue(host.runUntil(20000, () -> host.dialog() != null && host.texts().contains(IMPORTANT)));
        TextView count = main.findViewById(R.id.txtNewsCount);
        assertTrue(count.isShown());
    }
}
