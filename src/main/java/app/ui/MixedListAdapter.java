/*
 * Shows one of two kinds of list rows, fixed per adapter by the constructor's viewType: 0 shows
 * Trip rows in StationTripViewHolder, and any other value shows DriverTurnModel rows in
 * DriverTurnViewHolder. f inflates the layout for that kind, checks every required child view and
 * wires it into a new holder. e reads items at the given position and fills that holder's views,
 * and a reports the item count. The items list is shared state that callers assign from outside.
 * Trip call times are converted from Gregorian dates to a Persian calendar day and month name, and
 * row colours come from MyApp.appContext.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.I_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;

import views.ViewFinder;
import ir.welvotia.driver.R;
import androidx.core.content.ContextCompat;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.DriverTurnModel;
import ir.welvotia.driver.model.Trip;

import java.util.Date;
import java.util.List;
import java.util.Locale;

// Adapter مشترک برای سفرها و نوبت رانندگان
public final class MixedListAdapter extends I_2 {
        /**
         * Read by a, e and f, so one instance never mixes row kinds; the branch is chosen per
         * adapter, not per position.
         */
        public final int viewType;
        /**
         * Not set by the constructor, so it must be assigned before a or e run. Elements must be
         * Trip when viewType is 0 and DriverTurnModel otherwise, or the casts in e throw
         * ClassCastException.
         */
        public List items;

        public MixedListAdapter(int viewType) {
            this.viewType = viewType;
        }

        @Override
        public final int a() {
            // Both branches return the same size, so the count does not depend on viewType; a null
            // items list throws here.
            switch (this.viewType) {
                case 0:
                    return this.items.size();
                default:
                    return this.items.size();
            }

        }

        @Override
        public final void e(l0_2 holder, int position) {
            // These are starting values for the conversion: 79 is the day-of-year boundary in
            // non-leap years, and day stays 31 when a result falls exactly on a multiple of 31,
            // which is the last day of a 31-day month.
            int newYearOffset = 79;
            String monthStr = "";
            int day = 31;
            int thirtyDays = 30;
            switch (this.viewType) {
                case 0:
                    StationTripViewHolder tripHolder = (StationTripViewHolder) holder;
                    // The cast relies on items holding Trip objects for viewType 0.
                    Trip trip = (Trip) this.items.get(position);
                    tripHolder.driverCodeText.setText(trip.getDriverCode() + "");
                    Date endTime = trip.getCallTime();
                    // Date's getters give the year minus 1900 and a zero-based month, so these
                    // lines restore the calendar year while month stays 0-11 as an index into the
                    // tables below.
                    int year = endTime.getYear() + 1900;
                    int month = endTime.getMonth(); // 0-11
                    int dayOfMonth = endTime.getDate(); // 1-31
                    endTime.getDay(); // 0-6 (یکشنبه=0)

                    // Cumulative days before each month: the first table is for common years, and
                    // the second adds one day from March onward for leap years.
                    int[] daysInMonths = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
                    int[] daysInMonthList = new int[]{0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};


                    int monthIndex;
                    // A year counts as a leap year only by the year % 4 test; no century rule is
                    // applied.
                    if (year % 4 != 0) {
                        monthIndex = daysInMonths[month] + dayOfMonth;
                        // Day-of-year values past 79 belong to the new Persian year. For example,
                        // 21 March 2023 gives 59 + 21 = 80, which becomes 80 - 79 = 1, that is
                        // month 1, day 1.
                        if (monthIndex > 79) {
                            monthIndex -= 79;
                            // The first six months have 31 days each (6 × 31 = 186), so quotient
                            // and remainder by 31 give the month and day.
                            if (monthIndex <= 186) {
                                if (monthIndex % 31 != 0) {
                                    month = monthIndex / 31 + 1;
                                    day = monthIndex % 31;
                                } else {
                                    // For an exact multiple of 31 the quotient already names the
                                    // month, and day keeps its default of 31; for example, 31
                                    // gives month 1, day 31.
                                    month = monthIndex / 31;
                                }
                            } else {
                                // Months 7 to 12 have 30 days. For example, 23 September 2023
                                // gives 243 + 23 - 79 = 187, then 187 - 186 = 1, which is month 7,
                                // day 1.
                                monthIndex -= 186;
                                if (monthIndex % thirtyDays != 0) {
                                    month = monthIndex / thirtyDays + 7;
                                    day = monthIndex % thirtyDays;
                                } else {
                                    month = monthIndex / thirtyDays + 6;
                                    day = thirtyDays;
                                }
                            }
                        } else {
                            // Days up to the boundary fall in the last three 30-day months of the
                            // previous Persian year, shifted by 10. For example, 1 January 2023
                            // gives 1 + 10 = 11, which is month 10, day 11.
                            monthIndex += 10;
                            // Years after 1996 with year % 4 == 1 get one extra day, so 1 January
                            // 2021 becomes 12, which is month 10, day 12.
                            if (year > 1996 && year % 4 == 1) {
                                ++monthIndex;
                            }

                            if (monthIndex % 30 != 0) {
                                month = monthIndex / 30 + 10;
                                day = monthIndex % 30;
                            } else {
                                month = monthIndex / 30 + 9;
                                day = 30;
                            }
                        }
                    } else {
                        monthIndex = daysInMonthList[month] + dayOfMonth;
                        // In leap years before 1996 the boundary moves to day 80, so the new year
                        // starts one day later.
                        if (year < 1996) {
                            newYearOffset = 80;
                        }

                        if (monthIndex > newYearOffset) {
                            monthIndex -= newYearOffset;
                            if (monthIndex <= 186) {
                                if (monthIndex % 31 != 0) {
                                    month = monthIndex / 31 + 1;
                                    day = monthIndex % 31;
                                } else {
                                    month = monthIndex / 31;
                                }
                            } else {
                                monthIndex -= 186;
                                if (monthIndex % thirtyDays != 0) {
                                    month = monthIndex / thirtyDays + 7;
                                    day = monthIndex % thirtyDays;
                                } else {
                                    month = monthIndex / thirtyDays + 6;
                                    day = thirtyDays;
                                }
                            }
                        } else {
                            // The leap-year branch has no extra-day adjustment, unlike the
                            // common-year branch.
                            monthIndex += 10;
                            if (monthIndex % 30 != 0) {
                                month = monthIndex / 30 + 10;
                                day = monthIndex % 30;
                            } else {
                                month = monthIndex / 30 + 9;
                                day = 30;
                            }
                        }
                    }

                    // Maps month numbers 1 to 12 to Persian month names.
                    switch (month) {
                        case 1:
                            monthStr = "فروردين";
                            break;
                        case 2:
                            monthStr = "ارديبهشت";
                            break;
                        case 3:
                            monthStr = "خرداد";
                            break;
                        case 4:
                            monthStr = "تير";
                            break;
                        case 5:
                            monthStr = "مرداد";
                            break;
                        case 6:
                            monthStr = "شهريور";
                            break;
                        case 7:
                            monthStr = "مهر";
                            break;
                        case 8:
                            monthStr = "آبان";
                            break;
                        case 9:
                            monthStr = "آذر";
                            break;
                        case 10:
                            monthStr = "دي";
                            break;
                        case 11:
                            monthStr = "بهمن";
                            break;
                        case 12:
                            monthStr = "اسفند";
                    }

                    // Builds the day, the month name and a 24-hour time with two-digit hours and
                    // minutes, so 9:05 prints as 09:05.
                    String dateStr = String.format(new Locale(""), "%d %s %02d:%02d", day, monthStr, endTime.getHours(), endTime.getMinutes());
                    tripHolder.callTimeText.setText(dateStr);
                    tripHolder.addressText.setText(trip.getDescription());
                    tripHolder.turnText.setText(trip.getDriverTurnOver());
                    // The background colour follows acceptType: -1 is pink, 0 white, 1 yellow, 2
                    // purple_200 and 3 blueLite2, and any other value (for example 4) falls to
                    // greenLite.
                    if (trip.getAcceptType() == -1) {
                        tripHolder.rootLayout.setBackgroundColor(MyApp.appContext.getColor(R.color.pink));
                    } else if (trip.getAcceptType() == 0) {
                        tripHolder.rootLayout.setBackgroundColor(MyApp.appContext.getColor(R.color.white));
                    } else if (trip.getAcceptType() == 1) {
                        tripHolder.rootLayout.setBackgroundColor(MyApp.appContext.getColor(R.color.yellow));
                    } else if (trip.getAcceptType() == 2) {
                        tripHolder.rootLayout.setBackgroundColor(MyApp.appContext.getColor(R.color.purple_200));
                    } else if (trip.getAcceptType() == 3) {
                        tripHolder.rootLayout.setBackgroundColor(MyApp.appContext.getColor(R.color.blueLite2));
                    } else {
                        tripHolder.rootLayout.setBackgroundColor(MyApp.appContext.getColor(R.color.greenLite));
                    }
                    break;
                default:
                    // Any viewType other than 0 lands here, so items must hold DriverTurnModel
                    // objects.
                    DriverTurnViewHolder driverHolder = (DriverTurnViewHolder) holder;
                    DriverTurnModel driverTurn = (DriverTurnModel) this.items.get(position);
                    // Appending "" turns each value into text; a null object shows as "null"
                    // instead of throwing.
                    driverHolder.driverCodeText.setText(driverTurn.getDriverCode() + "");
                    driverHolder.priorityText.setText(driverTurn.getTurn() + "");
                    driverHolder.reasonText.setText(driverTurn.getReasonTurnStr() + "");
                    driverHolder.inTimeText.setText(driverTurn.getRegisterTime() + "");

                    // Reason codes 3, 8, 9 and 10 tint the driver code orange.
                    if (driverTurn.getReasonTurn() == 3 || driverTurn.getReasonTurn() == 8 || driverTurn.getReasonTurn() == 9 || driverTurn.getReasonTurn() == 10) {
                        driverHolder.driverCodeText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(MyApp.appContext, R.color.orange)));
                    } else {
                        // Setting white explicitly clears the orange tint if this holder is bound
                        // again to a row with another reason.
                        driverHolder.driverCodeText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(MyApp.appContext, R.color.white)));
                    }

            }



        }

        @Override
        public final l0_2 f(RecyclerView parent) {
            View view;
            switch (this.viewType) {
                case 0:
                    // Passing false gives the inflated row the parent for its layout parameters
                    // but does not attach it; the caller adds it later.
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_trip, parent, false);
                    // root is reused to hold the id being looked up, so each exception message
                    // names exactly the missing view.
                    int root = R.id.llRoot;
                    LinearLayout llRoot = (LinearLayout) ViewFinder.find(root, view);
                    if (llRoot == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(root)));
                    } else {
                        root = R.id.txtAddress;
                        AppCompatTextView txtAddress = (AppCompatTextView) ViewFinder.find(root, view);
                        if (txtAddress == null) {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(root)));
                        } else {
                            root = R.id.txtCallTime;
                            AppCompatTextView txtCallTime = (AppCompatTextView) ViewFinder.find(root, view);
                            if (txtCallTime == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(root)));
                            } else {
                                root = R.id.txtDriverCode;
                                AppCompatTextView txtDriverCode = (AppCompatTextView) ViewFinder.find(root, view);
                                if (txtDriverCode == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(root)));
                                } else {
                                    root = R.id.txtTurn;
                                    AppCompatTextView txtTurn = (AppCompatTextView) ViewFinder.find(root, view);
                                    if (txtTurn == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(root)));
                                    } else {
                                        // The row layout's top view must be a CardView, or this
                                        // cast throws.
                                        CardView cv = (CardView) view;
                                        StationTripViewHolder holder = new StationTripViewHolder(cv);
                                        holder.callTimeText = txtCallTime;
                                        holder.driverCodeText = txtDriverCode;
                                        holder.turnText = txtTurn;
                                        holder.addressText = txtAddress;
                                        holder.rootLayout = llRoot;
                                        return holder;
                                    }
                                }
                            }
                        }
                    }
                default:
                    // The driver-turn row layout is checked the same way, one view at a time.
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_turn_driver, parent, false);
                    root = R.id.llItemRoot;
                    // llItemRoot is only checked for presence; a missing one still fails fast
                    // here.
                    LinearLayout llItemRoot = (LinearLayout) ViewFinder.find(root, view);
                    if (llItemRoot == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(root)));
                    } else {
                        root = R.id.txtDriverCode;
                        AppCompatTextView txtDriverCode = (AppCompatTextView) ViewFinder.find(root, view);
                        if (txtDriverCode == null) {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(root)));
                        } else {
                            root = R.id.txtInTime;
                            AppCompatTextView txtInTime = (AppCompatTextView) ViewFinder.find(root, view);
                            if (txtInTime == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(root)));
                            } else {
                                root = R.id.txtPriority;
                                AppCompatTextView txtPriority = (AppCompatTextView) ViewFinder.find(root, view);
                                if (txtPriority == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(root)));
                                } else {
                                    root = R.id.txtReasonTurn;
                                    AppCompatTextView txtReasonTurn = (AppCompatTextView) ViewFinder.find(root, view);
                                    if (txtReasonTurn == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(root)));
                                    } else {
                                        // The driver-turn layout's top view must be a
                                        // LinearLayout, or this cast throws.
                                        LinearLayout ll = (LinearLayout) view;
                                        DriverTurnViewHolder holder = new DriverTurnViewHolder(ll);
                                        holder.driverCodeText = txtDriverCode;
                                        holder.priorityText = txtPriority;
                                        holder.reasonText = txtReasonTurn;
                                        holder.inTimeText = txtInTime;
                                        return holder;
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }
