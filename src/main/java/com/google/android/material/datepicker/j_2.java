package com.google.android.material.datepicker;

/**
 * Minified name of the date picker's calendar selector: day grid or year list
 * (app.dialog.ActionClickListener kind 3 toggles between them).
 */
public enum j_2 {
    DAY,
    YEAR
}
