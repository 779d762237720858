/*
 * Stand-in for the hamsaa Persian date picker library (ir.hamsaa.persiandatepicker), which is not
 * served to this build. A Persian (Solar Hijri) calendar date: w(year, month, day) sets it (the
 * picker's initial date), the getters read it, and today() gives the current date. Months are
 * 1..12; months 1-6 have 31 days, 7-11 have 30, and 12 has 29 (30 in a leap year).
 */
package ir.hamsaa.persiandatepicker.date;

import java.util.Calendar;
import java.util.Locale;

public class PersianDateImpl {

    public static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };

    private int year;
    private int month;
    private int day;

    public PersianDateImpl(int year, int month, int day) {
        w(year, month, day);
    }

    /** Sets the date (setDate in the library). */
    public void w(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getPersianYear() {
        return year;
    }

    public int getPersianMonth() {
        return month;
    }

    public int getPersianDay() {
        return day;
    }

    public String getPersianMonthName() {
        return MONTH_NAMES[month - 1];
    }

    /** The date as "yyyy/MM/dd" with Latin digits. */
    public String getPersianShortDate() {
        return String.format(Locale.US, "%04d/%02d/%02d", year, month, day);
    }

    public static boolean isLeapYear(int year) {
        // 33-year cycle rule, exact for the years a person's birthday can fall in.
        return ((25 * year + 11) % 33) < 8;
    }

    public static int daysInMonth(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        return isLeapYear(year) ? 30 : 29;
    }

    /** Today's Persian date, from the device clock. */
    public static PersianDateImpl today() {
        Calendar calendar = Calendar.getInstance();
        return fromGregorian(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Converts a Gregorian date by counting days from 1 Farvardin 1400 (2021-03-21). */
    public static PersianDateImpl fromGregorian(int gYear, int gMonth, int gDay) {
        long days = gregorianDayNumber(gYear, gMonth, gDay) - gregorianDayNumber(2021, 3, 21);
        int year = 1400;
        while (days < 0) {
            year--;
            days += isLeapYear(year) ? 366 : 365;
        }
        while (days >= (isLeapYear(year) ? 366 : 365)) {
            days -= isLeapYear(year) ? 366 : 365;
            year++;
        }
        int month = 1;
        while (days >= daysInMonth(year, month)) {
            days -= daysInMonth(year, month);
            month++;
        }
        return new PersianDateImpl(year, month, (int) days + 1);
    }

    private static long gregorianDayNumber(int year, int month, int day) {
        // Days since a fixed epoch in the proleptic Gregorian calendar.
        int a = (14 - month) / 12;
        long y = year + 4800L - a;
        int m = month + 12 * a - 3;
        return day + (153L * m + 2) / 5 + 365L * y + y / 4 - y / 100 + y / 400 - 32045;
    }
}
