/*
 * Shows an income summary screen with a column chart of daily amounts. onCreateView checks that
 * every required view exists and builds the binding. It shows the loader's first child and queues
 * an authenticated summary request whose callback gets this fragment and code 1. It also wires the
 * row and back clicks and hides two shortcut rows based on stored flags. populateChart is static
 * and takes the fragment, so it can be run from that callback; it turns daily incomes into one
 * single-value column per day, colored by how each amount compares with the total. onDestroyView
 * clears the binding.
 */
package app.screens;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import model.ChartColumn;
import model.ChartData;
import model.ChartEntry;
import app.chart.ChartSeries;
import model.ChartValue;
import app.chart.axis.ChartAxis;
import app.chart.gesture.ChartOrientation;
import util.ChartColors;
import textinput.ClickListener;
import app.binding.EditMobileBinding;
import views.ViewFinder;
import api.ApiClient;
import app.res.ColorIds;
import app.res.FontIds;
import res.R.LayoutIds;
import res.R.ViewIds;
import app.ui.ActionClickListener;
import app.helper.AppUtils;
import ir.welvotia.ae_chart.view.ColumnChartView;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.ReportIncome;

import java.util.ArrayList;

public class ReportSummaryFragment extends Fragment {

    /**
     * Null until onCreateView succeeds and again after onDestroyView; populateChart dereferences
     * it without a check.
     */
    public EditMobileBinding binding;

    /**
     * Must run while the fragment is attached, because Fragment.getResources throws
     * IllegalStateException otherwise, and while binding is set; reportIncomes must not be null.
     */
    public static void populateChart(ReportSummaryFragment reportSummaryFragment, ArrayList<ReportIncome> reportIncomes) {


        ((ColumnChartView) reportSummaryFragment.binding.chart).interactive = false;
        ((ColumnChartView) reportSummaryFragment.binding.chart).orientation = ChartOrientation.HORIZONTAL;

        // Columns and entries grow in step, one of each per income, so column i lines up with the
        // label in entry i.
        ArrayList<ChartColumn> columns = new ArrayList<>();

        ArrayList<ChartEntry> entries = new ArrayList<>();

        // An empty list leaves sum and both thresholds at 0 and produces no columns, so the chart
        // receives empty data.
        int sum = 0;
        for (ReportIncome reportIncome : reportIncomes) {

            sum += reportIncome.getAmount();

        }

        // The thresholds are thirds of the total, not of the average; for amounts 100, 200 and 600
        // the sum is 900, low is 300 and middle is 600, so 100 and 200 get the low color and 600,
        // not strictly above 600, keeps the normal color.
        int low = sum / 3;
        int middle = 2 * sum / 3;

        for (int i = 0; i < reportIncomes.size(); i++) {

            ChartEntry entry = new ChartEntry();

            // index ties the entry to the position of its column.
            entry.index = i;
            entry.label = AppUtils.formatPersianDayMonth(reportIncomes.get(i).getDay()).toCharArray();

            entries.add(entry);

            AppUtils.formatPersianDayMonth(reportIncomes.get(i).getDay());
            ArrayList<ChartValue> columnValues = new ArrayList<>();
            int color = ChartColors.colorNormal;


            // The low test runs after the high test, so it wins if both ever hold at once.
            if (middle < reportIncomes.get(i).getAmount()) {
                color = (ChartColors.colorHigh);
            }

            if (low > reportIncomes.get(i).getAmount()) {
                color = (ChartColors.colorLow);
            }

            // Amount scaled by the stored factor and shown in thousands
            float ammount = ((float) reportIncomes.get(i).getAmount() * MyApp.appPreferences.preferences.getFloat("key38", 0.0F)) / (float) 1000;

            // With an amount of 250000 and a stored key38 factor of 1.0, the plotted value is
            // 250.0; if key38 was never stored, the 0.0 default makes every column 0.
            ChartValue value = new ChartValue();

            value.color = (ChartColors.colorPrimary);
            value.textColor = (ChartColors.colorSecondary);
            value.value = ammount;

            // The fill chosen by the thresholds replaces the primary color set just above, and the
            // text color is derived from that final fill rather than kept as the secondary color.
            value.displayValue = (ammount);
            value.color = (color);
            value.textColor = ChartColors.textColorFor(color);
            columnValues.add(value);

            // Each column holds exactly one value and is drawn unstacked.
            ChartColumn column = new ChartColumn(columnValues);
            column.visible = true;
            column.stacked = false;


            columns.add(column);
        }

        ChartData data = new ChartData();

        // Both series draw their axis lines in the secondary chart color.
        int axiosColor = ChartColors.colorSecondary;

        // The primary series carries the per-day entries and draws its axis; later assignments,
        // such as showLabels false and the theme label color, replace the defaults set first.
        ChartSeries primarySeries = new ChartSeries();
        primarySeries.entries = new ArrayList<>();
        primarySeries.showLabels = true;
        primarySeries.showValues = false;
        primarySeries.labelColor = Color.LTGRAY;
        primarySeries.axisColor = axiosColor;
        primarySeries.axis = new ChartAxis();
        primarySeries.interactive = true;


        primarySeries.entries = entries;
        primarySeries.showLabels = false;
        primarySeries.showAxis = true;
        primarySeries.labelColor = reportSummaryFragment.getResources().getColor(ColorIds.colorOnBG);
        // Resources.getFont needs API level 26, so on older devices the series keeps its default
        // font.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            primarySeries.font = reportSummaryFragment.getResources().getFont(FontIds._iransans);
        }


        // The secondary series has no entries and a hidden axis; it supplies the title, built from
        // a fixed prefix and the stored currency unit, and turns on value display.
        ChartSeries secondarySeries = new ChartSeries();
        secondarySeries.entries = new ArrayList<>();
        secondarySeries.showLabels = true;
        secondarySeries.showValues = false;
        secondarySeries.labelColor = Color.LTGRAY;
        secondarySeries.axisColor = axiosColor;
        secondarySeries.axis = new ChartAxis();
        secondarySeries.interactive = true;
        secondarySeries.showAxis = false;


        secondarySeries.title = ("به هزار " + MyApp.appPreferences.getCurrencyUnit());
        secondarySeries.showValues = true;
        secondarySeries.labelColor = reportSummaryFragment.getResources().getColor(ColorIds.colorOnBG);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            secondarySeries.font = reportSummaryFragment.getResources().getFont(FontIds._iransans);
        }


        // Both series and the columns are set on the data object before it is passed to the chart
        // view.
        data.primarySeries = primarySeries;

        data.secondarySeries = secondarySeries;

        data.columns = columns;


        ((ColumnChartView) reportSummaryFragment.binding.chart).setZoomEnabled(false);
        ((ColumnChartView) reportSummaryFragment.binding.chart).setColumnChartData(data);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(LayoutIds.fragment_report_summary, container, false);

        // missingId always holds the id being looked up, so the error below can name the missing view
        int missingId = ViewIds.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.find(missingId, view);
        // The first missing view ends the nested chain and falls through to the throw; llActivity,
        // llCoveredDistance, llIncome and rlHeader are only checked for presence and are not
        // passed to the binding.
        if (btnBack != null) {
            missingId = ViewIds.chart;
            ColumnChartView chart = (ColumnChartView) ViewFinder.find(missingId, view);
            if (chart != null) {
                missingId = ViewIds.llActivity;
                if ((LinearLayout) ViewFinder.find(missingId, view) != null) {
                    missingId = ViewIds.llCoveredDistance;
                    if ((LinearLayout) ViewFinder.find(missingId, view) != null) {
                        missingId = ViewIds.llCurrentTrip;
                        LinearLayout llCurrentTrip = (LinearLayout) ViewFinder.find(missingId, view);
                        if (llCurrentTrip != null) {
                            missingId = ViewIds.llIncome;
                            if ((LinearLayout) ViewFinder.find(missingId, view) != null) {
                                missingId = ViewIds.llPerformance;
                                LinearLayout llPerformance = (LinearLayout) ViewFinder.find(missingId, view);
                                if (llPerformance != null) {
                                    missingId = ViewIds.rlHeader;
                                    if ((RelativeLayout) ViewFinder.find(missingId, view) != null) {
                                        missingId = ViewIds.txtActivityTime;
                                        AppCompatTextView txtActivityTime = (AppCompatTextView) ViewFinder.find(missingId, view);
                                        if (txtActivityTime != null) {
                                            missingId = ViewIds.txtDistanceKM;
                                            AppCompatTextView txtDistanceKM = (AppCompatTextView) ViewFinder.find(missingId, view);
                                            if (txtDistanceKM != null) {
                                                missingId = ViewIds.txtGrossIncome;
                                                AppCompatTextView txtGrossIncome = (AppCompatTextView) ViewFinder.find(missingId, view);
                                                if (txtGrossIncome != null) {
                                                    missingId = ViewIds.txtTripCount;
                                                    AppCompatTextView txtTripCount = (AppCompatTextView) ViewFinder.find(missingId,
                                                            view);
                                                    if (txtTripCount != null) {
                                                        missingId = ViewIds.vfLoader;
                                                        ViewFlipper vfLoader = (ViewFlipper) ViewFinder.find(missingId, view);
                                                        if (vfLoader != null) {
                                                            // The root is cast to RelativeLayout, and the
                                                            // arguments must follow the order of the binding
                                                            // constructor.
                                                            binding = new EditMobileBinding((RelativeLayout) view, btnBack, chart,
                                                                    llCurrentTrip, llPerformance, txtActivityTime, txtDistanceKM,
                                                                    txtGrossIncome, txtTripCount, vfLoader);

                                                            // The first flipper child is shown before the
                                                            // request is queued, so it is visible while the
                                                            // response is pending.
                                                            vfLoader.setDisplayedChild(0);

                                                            // Code 1 selects this screen's handling in the
                                                            // shared callback class; PerformanceFragment passes
                                                            // 0.
                                                            new ApiClient()
                                                                    .authenticated(true)
                                                                    .getReportSummary()
                                                                    .enqueue(new TripListCallback(1, ReportSummaryFragment.this));


                                                            ((LinearLayout) binding.llCurrentTrip).setOnClickListener(new ActionClickListener(13));

                                                            ((LinearLayout) binding.llPerformance).setOnClickListener(new ActionClickListener(14));
                                                            ((AppCompatImageView) binding.btnBack).setOnClickListener(new ClickListener(20, this));

                                                            // key62 and key65 default to false, so each shortcut
                                                            // row stays hidden until its flag has been stored as
                                                            // true.
                                                            if (MyApp.appPreferences.preferences.getBoolean("key62", false)) {
                                                                ((LinearLayout) binding.llCurrentTrip).setVisibility(View.VISIBLE);
                                                            } else {
                                                                ((LinearLayout) binding.llCurrentTrip).setVisibility(View.GONE);
                                                            }

                                                            if (MyApp.appPreferences.preferences.getBoolean("key65", false)) {
                                                                ((LinearLayout) binding.llPerformance).setVisibility(View.VISIBLE);
                                                            } else {
                                                                ((LinearLayout) binding.llPerformance).setVisibility(View.GONE);
                                                            }


                                                            // The binding root is the inflated view itself.
                                                            return (RelativeLayout) binding.root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id left in missingId into its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views after they are destroyed; a populateChart call
        // arriving after this would find binding null.
        binding = null;
    }


}
