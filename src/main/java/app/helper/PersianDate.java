/*
 * One class with several unrelated roles, where each constructor gives the four public fields its
 * own meaning. The Date constructor converts a Gregorian date to a Persian day, month and names.
 * The text constructor builds a byte grid that setModule and setAroundModule fill with single bits
 * of the text's characters. The adapter constructor keeps a trip for the Retrofit callbacks, which
 * hide the loading dialog and may show a dialog. The style constructor reads two drawable resource
 * ids.
 */
package app.helper;

import textinput.ViewContext;

import app.ui.MultiViewAdapter;

import android.content.res.TypedArray;
import android.util.SparseArray;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Trip;
import ir.welvotia.driver.model.TripFinished;

import app.dialogs.AlertDialogBuilder;

import java.util.Arrays;
import java.util.Date;

import com.google.android.material.R.styleable;

import qrcode.segment.StyleHolder;

import retrofit2.Call;
import retrofit2.Response;

import app.dialogs.LoadingDialog;

public final class PersianDate implements retrofit2.Callback
{
    /**
     * Holds the day of month, the grid columns, a caller width or a resource id, depending on the
     * constructor; height likewise holds the month, grid rows, a height or a second id.
     */
    public int width;
    public int height;
    /**
     * data holds the weekday name, the source text, the Trip or a SparseArray; value holds the
     * month name, the byte grid, the adapter or the ViewContext.
     */
    public Object data;
    public Object value;




    // Converts a Gregorian date to the Persian calendar: width gets the day of month,
    // height the month, value the month's name and data the weekday's name.
    public PersianDate(Date date)
    {
        value = "";
        data = "";

        // getYear counts from 1900 and getMonth from 0, so month indexes the tables below
        // directly.
        int year = date.getYear() + 1900;
        int month = date.getMonth();
        int day = date.getDate();
        int weekDay = date.getDay();

        // Entries are the days before each month, so adding day gives the day of the year; 25
        // March in a non-leap year is 59 + 25 = 84.
        int[] monthArrayGregorianNonLeap = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int[] monthArrayGregorianLeap = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};

        if (year % 4 != 0)
        {
            width = monthArrayGregorianNonLeap[month] + day;

            // Days after the 79th of a non-leap year fall in the new Persian year: 84 - 79 = 5,
            // and 5 % 31 = 5, so height is 1 and width is 5.
            if (width > 79)
            {
                width -= 79;
                // The first six Persian months have 31 days, 186 in all. A remainder of 0 ends a
                // month, so it becomes day 31 of the month before.
                if (width <= 186)
                {
                    switch (width % 31)
                    {
                        case 0:
                            height = width / 31;
                            width = 31;
                            break;
                        default:
                            height = width / 31 + 1;
                            width = width % 31;
                            break;
                    }
                }
                else
                {
                    // Later days count on in 30-day months from month 7: 1 October gives 274 - 79
                    // = 195, minus 186 is 9, so month 7, day 9.
                    width -= 186;
                    switch (width % 30)
                    {
                        case 0:
                            height = width / 30 + 6;
                            width = 30;
                            break;
                        default:
                            height = width / 30 + 7;
                            width = width % 30;
                            break;
                    }
                }
            }
            else
            {
                // Days up to the 79th go to months 10 to 12. Adding 10, or 11 when year % 4 == 1
                // after 1996, aligns them; 1 January 2023 gives 1 + 10 = 11, so month 10, day 11.
                if (year > 1996 && year % 4 == 1)
                    width += 11;

                else
                    width += 10;

                switch (width % 30)
                {
                    case 0:
                        height = width / 30 + 9;
                        width = 30;
                        break;
                    default:
                        height = width / 30 + 10;
                        width = width % 30;
                        break;
                }
            }
        }

        else
        {
            width = monthArrayGregorianLeap[month] + day;

            // Leap years before 1996 move the boundary to day 80; from 1996 on they use 79, as
            // non-leap years do.
            if (year < 1996)
            {
                if (width > 80)
                {
                    width -= 80;
                    if (width <= 186)
                    {
                        switch (width % 31)
                        {
                            case 0:
                                height = width / 31;
                                width = 31;
                                break;
                            default:
                                height = width / 31 + 1;
                                width = width % 31;
                                break;
                        }
                    }

                    else
                    {
                        width -= 186;

                        switch (width % 30)
                        {
                            case 0:
                                height = width / 30 + 6;
                                width = 30;
                                break;
                            default:
                                height = width / 30 + 7;
                                width = width % 30;
                                break;
                        }
                    }
                }

                else
                {
                    width += 10;

                    switch (width % 30)
                    {
                        case 0:
                            height = width / 30 + 9;
                            width = 30;
                            break;
                        default:
                            height = width / 30 + 10;
                            width = width % 30;
                            break;
                    }
                }
            }

            else
            {
                if (width > 79)
                {
                    width -= 79;
                    if (width <= 186)
                    {
                        switch (width % 31)
                        {
                            case 0:
                                height = width / 31;
                                width = 31;
                                break;
                            default:
                                height = width / 31 + 1;
                                width = width % 31;
                                break;
                        }
                    }

                    else
                    {
                        width -= 186;

                        switch (width % 30)
                        {
                            case 0:
                                height = width / 30 + 6;
                                width = 30;
                                break;
                            default:
                                height = width / 30 + 7;
                                width = width % 30;
                                break;
                        }
                    }
                }

                else
                {
                    width += 10;

                    switch (width % 30)
                    {
                        case 0:
                            height = width / 30 + 9;
                            width = 30;
                            break;
                        default:
                            height = width / 30 + 10;
                            width = width % 30;
                            break;
                    }
                }
            }
        }

        // Only heights 1 to 12 pick a name; any other value leaves value as the empty string.
        switch (height)
        {
            case 1:
                value = "فروردين";
                break;
            case 2:
                value = "ارديبهشت";
                break;
            case 3:
                value = "خرداد";
                break;
            case 4:
                value = "تير";
                break;
            case 5:
                value = "مرداد";
                break;
            case 6:
                value = "شهريور";
                break;
            case 7:
                value = "مهر";
                break;
            case 8:
                value = "آبان";
                break;
            case 9:
                value = "آذر";
                break;
            case 10:
                value = "دي";
                break;
            case 11:
                value = "بهمن";
                break;
            case 12:
                value = "اسفند";
        }

        switch (weekDay)
        {
            case 0:
                data = "يکشنبه";
                break;
            case 1:
                data = "دوشنبه";
                break;
            case 2:
                data = "سه شنبه";
                break;
            case 3:
                data = "چهارشنبه";
                break;
            case 4:
                data = "پنج شنبه";
                break;
            case 5:
                data = "جمعه";
                break;
            case 6:
                data = "شنبه";
        }
    }




    public PersianDate(String text, int row, int col)
    {
        data = text;
        height = row;
        width = col;
        // Every cell starts at -1, a value setModule never writes because it stores only 0 or 1.
        value = new byte[row * col];
        Arrays.fill((byte[]) value, (byte) -1);
    }




    // Negative positions wrap around to the opposite side of the matrix.
    public void setModule(int row, int col, int pos, int bit)
    {
        // Wrapping also shifts the other coordinate: for width 21, (21 + 4) % 8 is 1, so col moves
        // by 8 - 1 - 4 = 3 while row gains 21.
        if (row < 0)
        {
            row += width;
            col += ((width + 4) % 8 == 0 ? 8 : (8 - ((width + 4) % 8))) - 4;
        }

        // A negative col wraps the same way using height. The cell then gets bit number bit of the
        // character at pos, where 1 selects the 128 mask and 8 the 1 mask, stored as 0 or 1.
        if (col < 0)
        {
            row += ((height + 4) % 8 == 0 ? 8 : (8 - ((height + 4) % 8))) - 4;
            col += height;
        }

        ((byte[]) value)[row * height + col] =
                ((((CharSequence) data).charAt(pos) &
                                1 << 8 - bit) == 0 ? (byte) 0 : (byte) 1);
    }




    public boolean isDark(int col, int row)
    {
        // True only for cells still holding the initial -1; cells written by setModule hold 0 or 1
        // and read false.
        return (((byte[]) value)[row * height + col] < 0);
    }




    /**
     * Spreads the eight bits of the character at pos over a block ending at (row, col): bits 1 and
     * 2 go in row - 2, bits 3 to 5 in row - 1, and bits 6 to 8 in row.
     */
    public void setAroundModule(int row, int col, int pos)
    {
        setModule(row - 2, col - 2, pos, 1);
        setModule(row - 2, col - 1, pos, 2);
        setModule(row - 1, col - 2, pos, 3);
        setModule(row - 1, col - 1, pos, 4);
        setModule(row - 1, col, pos, 5);
        setModule(row, col - 2, pos, 6);
        setModule(row, col - 1, pos, 7);
        setModule(row, col, pos, 8);
    }




    public PersianDate(MultiViewAdapter adapter, Trip trip, int width, int height)
    {
        // The trip kept in data is read back by onResponse for its end message.
        value = adapter;
        data = trip;
        this.width = width;
        this.height = height;
    }




    public PersianDate(ViewContext viewContext, StyleHolder styleHolder)
    {
        data = new SparseArray();
        value = viewContext;
        // getResourceId yields 0 when the style sets no such attribute.
        width = ((TypedArray) styleHolder.typedArray).getResourceId(styleable.TextInputLayout_endIconDrawable, 0);
        height = ((TypedArray) styleHolder.typedArray).getResourceId(styleable.TextInputLayout_passwordToggleDrawable, 0);
    }




    @Override
    public final void onFailure(Call call, Throwable t)
    {
        // A failed call only closes the loading dialog; no message is shown.
        LoadingDialog.hide();
    }




    @Override
    public final void onResponse(Call call, Response response)
    {
        LoadingDialog.hide();
        // An unsuccessful HTTP response also closes the dialog and shows nothing else.
        if (response.isSuccessful())
        {
            // With status 1, the confirm text is the trip's end message, or a fixed text when that
            // message is null or empty.
            if (((TripFinished) response.body()).getStatus() == 1)
            {
                String msg = (((Trip) data).getEndTripMsg() == null ||
                        ((Trip) data).getEndTripMsg().isEmpty()) ?
                        "آیا از اتمام این سفر اطمینان دارید؟" : ((Trip) data).getEndTripMsg();

                long tm = ((TripFinished) response.body()).getTripDurationSec();
                AlertDialogBuilder dialog = new AlertDialogBuilder(MyApp.currentActivity, 0);
                dialog.setTitleText("پایان سفر");
                dialog.setContentText(msg);
                // The confirm action is built from this callback and the trip duration in seconds
                // taken from the response.
                dialog.setConfirmButton("بله اطمینان دارم", new androidx.recyclerview.widget.c_2(this, tm));
                dialog.setCancelButton("ادامه سفر", null);
                dialog.show();

            }
            else
            {
                // Any other status shows the response's own message in an error dialog with a
                // single button.
                AlertDialogBuilder dialog = new AlertDialogBuilder(MyApp.currentActivity, 1);
                dialog.setTitleText("خطا");
                dialog.setContentText(((TripFinished) response.body()).getMsg());
                dialog.setConfirmButton("متوجه شدم", null);
                dialog.show();
            }
        }
    }
}
