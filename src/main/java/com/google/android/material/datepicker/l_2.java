/*
 * The month/year selector toggle of Material's date picker calendar under its minified name
 * (textinput.ClickListener kind 3): l() switches the calendar between the day grid and the year
 * list. It sits in the date picker's package because MaterialCalendar keeps that toggle
 * package-private.
 */
package com.google.android.material.datepicker;

public final class l_2 {
    public final MaterialCalendar<?> calendar;

    public l_2(MaterialCalendar<?> calendar) {
        this.calendar = calendar;
    }

    public void l() {
        calendar.toggleVisibleSelector();
    }
}
