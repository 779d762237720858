/*
 * Stand-in for the hamsaa Persian date picker library (ir.hamsaa.persiandatepicker), which is not
 * served to this build; h_2 is the library's PersianDatePickerDialog under its minified name, with
 * the fields the app sets (ClickHandler, birthday on the profile screen):
 *   b positive button text, c negative button text, d listener, e max year, h min year,
 *   i_2 initial date, k today button shown, l button text colour, v typeface (static),
 *   t title type (0 no title, otherwise the chosen date), u show as a bottom sheet; a() shows it.
 * A max year of 0 or less counts back from this Persian year (-19: at most 19 years ago).
 * The dialog has three wheels (year, month name, day); the day wheel follows the month length.
 */
package ir.hamsaa.persiandatepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

public class h_2 {

    public static Typeface v;

    public final Context context;
    public String b = "تایید";
    public String c = "انصراف";
    public PersianPickerListener d;
    public int e = 0;
    public int h = 1300;
    public PersianDateImpl i_2 = PersianDateImpl.today();
    public boolean k = true;
    public int l = Color.BLACK;
    public int t = 2;
    public boolean u = false;

    private boolean selected;

    public h_2(Context context) {
        this.context = context;
    }

    /** Builds and shows the picker. */
    public void a() {
        int thisYear = PersianDateImpl.today().getPersianYear();
        int maxYear = e > 0 ? e : thisYear + e;
        int minYear = Math.min(h, maxYear);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        if (v != null) {
            title.setTypeface(v);
        }
        if (t != 0) {
            root.addView(title);
        }

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        NumberPicker yearPicker = new NumberPicker(context);
        NumberPicker monthPicker = new NumberPicker(context);
        NumberPicker dayPicker = new NumberPicker(context);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(Math.max(minYear, Math.min(maxYear, i_2.getPersianYear())));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(PersianDateImpl.MONTH_NAMES);
        monthPicker.setValue(Math.max(1, Math.min(12, i_2.getPersianMonth())));
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(PersianDateImpl.daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        dayPicker.setValue(Math.max(1, Math.min(dayPicker.getMaxValue(), i_2.getPersianDay())));
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(yearPicker, wheelParams);
        wheels.addView(monthPicker, wheelParams);
        wheels.addView(dayPicker, wheelParams);
        root.addView(wheels);

        Runnable update = () -> {
            dayPicker.setMaxValue(PersianDateImpl.daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
            i_2.w(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
            title.setText(i_2.getPersianDay() + " " + i_2.getPersianMonthName() + " " + i_2.getPersianYear());
        };
        NumberPicker.OnValueChangeListener changeListener = (picker, oldValue, newValue) -> update.run();
        yearPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);
        dayPicker.setOnValueChangedListener(changeListener);
        update.run();

        Dialog dialog = u ? new BottomSheetDialog(context) : new Dialog(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.addView(button(c, view -> dialog.dismiss()));
        if (k) {
            buttons.addView(button("امروز", view -> {
                PersianDateImpl today = PersianDateImpl.today();
                yearPicker.setValue(Math.max(minYear, Math.min(maxYear, today.getPersianYear())));
                monthPicker.setValue(today.getPersianMonth());
                update.run();
                dayPicker.setValue(Math.min(dayPicker.getMaxValue(), today.getPersianDay()));
                update.run();
            }));
        }
        buttons.addView(button(b, view -> {
            update.run();
            selected = true;
            dialog.dismiss();
            if (d != null) {
                d.onDateSelected(new PersianDateImpl(i_2.getPersianYear(), i_2.getPersianMonth(), i_2.getPersianDay()));
            }
        }));
        root.addView(buttons);

        dialog.setContentView(root);
        dialog.setOnDismissListener(di -> {
            if (!selected && d != null) {
                d.onDismissed();
            }
        });
        dialog.show();
    }

    private Button button(String text, android.view.View.OnClickListener listener) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextColor(l);
        if (v != null) {
            button.setTypeface(v);
        }
        button.setOnClickListener(listener);
        return button;
    }
}
