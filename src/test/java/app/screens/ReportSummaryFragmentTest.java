package app.screens;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ir.welvotia.ae_chart.view.ColumnChartView;
import ir.welvotia.driver.R;

import lecho.lib.hellocharts.model.Column;

import org.junit.Test;

import support.AppTest;
import support.Backend;
import support.Driver;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The income report and the performance and feedback pages, from the main screen. */
public class ReportSummaryFragmentTest extends AppTest {

    @Test
    public void reportShowsTheSummaryAndTheWeeksChartFromTheServersTrips() throws Exception {
        Driver.loginToMain(host);
        Driver.click(host, R.id.llReportSummary);
        TextView count = Driver.await(host, R.id.txtTripCount);
        host.runUntil(20000, () -> count.getText().length() > 0);
        // seeded: trips 4901 (80,000, 6.2 km) 2 days ago, 4902 (120,000, 9.8 km) yesterday and a
        // taxi meter (42,000, 3.4 km) 3 days ago; 340 minutes of activity
        assertEquals("3", count.getText().toString());
        assertEquals("19", ((TextView) Driver.find(host, R.id.txtDistanceKM)).getText().toString());
        assertEquals("242,000", ((TextView) Driver.find(host, R.id.txtGrossIncome)).getText().toString());
        assertEquals("340", ((TextView) Driver.find(host, R.id.txtActivityTime)).getText().toString());

        ColumnChartView chart = Driver.find(host, R.id.chart);
        List<Float> values = new ArrayList<>();
        for (Column column : chart.getColumnChartData().getColumns()) {
            values.add(column.getValues().get(0).getValue());
        }
        // one column a day for the last 7 days, in thousands
        assertEquals(List.of(0f, 0f, 0f, 42f, 80f, 120f, 0f), values);
        assertEquals(7, chart.getColumnChartData().getAxisXBottom().getValues().size());
    }

    @Test
    public void performanceAndFeedbackPagesLoadTheUrlsTheServerGives() throws Exception {
        Driver.loginToMain(host);
        assertPageLoaded(R.id.llPerformance, PerformanceFragment.class, "/pages/performance/1207");
        host.foreground().onBackPressed();
        assertPageLoaded(R.id.llFeedback, FeedbackFragment.class, "/pages/feedback/1207");
    }

    /** Opens the page from the main screen; the URL from the stand-in loads, and its end shows the page. */
    private void assertPageLoaded(int menuItem, Class<?> screen, String path) {
        Driver.click(host, menuItem);
        FragmentManager fragments = ((FragmentActivity) host.foreground()).getSupportFragmentManager();
        host.runUntil(20000, () -> screen.isInstance(fragments.findFragmentById(R.id.mainFrame)));
        WebView page = fragments.findFragmentById(R.id.mainFrame).requireView().findViewById(R.id.webView);
        host.runUntil(20000, () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(Backend.url() + path, shadowOf(page).getLastLoadedUrl());
        assertFalse(page.isShown());
        // the web engine finishes the page
        shadowOf(page).getWebViewClient().onPageFinished(page, path);
        assertTrue(page.isShown());
    }
}
