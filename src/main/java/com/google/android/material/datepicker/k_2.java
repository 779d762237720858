package com.google.android.material.datepicker;

import android.view.View;

/**
 * Minified name of a calendar whose header toggles between the day grid and the year list
 * (app.dialog.ActionClickListener kind 3): m is the selector shown, k(selector) shows one.
 */
public class k_2 {

    public j_2 m = j_2.DAY;
    public View dayFrame;
    public View yearFrame;

    public k_2(View dayFrame, View yearFrame) {
        this.dayFrame = dayFrame;
        this.yearFrame = yearFrame;
    }

    public void k(j_2 selector) {
        m = selector;
        if (dayFrame != null) {
            dayFrame.setVisibility(selector == j_2.DAY ? View.VISIBLE : View.GONE);
        }
        if (yearFrame != null) {
            yearFrame.setVisibility(selector == j_2.YEAR ? View.VISIBLE : View.GONE);
        }
    }
}
