/*
 * Keeps the settings screen's views, which the caller hands in and the class stores unchanged
 * under their view-id names. The class looks up nothing and runs no logic, so the screen reads and
 * wires its rows, switches and labels through these fields.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

/*
 * Views of fragment_settings (SettingsFragment): the rows, switches and labels, named after their
 * view ids. (The main activity's menu holder of the same simple name is databinding.SettingsBinding.)
 */
public final class SettingsBinding {

    // fragment_settings
    public RelativeLayout root;
    /**
     * Unlike the other bindings, these fields are not final. Any code holding the binding can
     * reassign one after the constructor has filled it, and later reads see the latest assignment.
     */
    public AppCompatImageView btnBack;
    public LinearLayout llAutoAccept;
    public LinearLayout llCancelTrip;
    public LinearLayout llChangeAlarm;
    public LinearLayout llDirectTrip;
    public LinearLayout llFreeTrip;
    public LinearLayout llMapType;
    public LinearLayout llMsgNoti;
    public LinearLayout llPreiorityTrip;
    public LinearLayout llTheme;
    public SwitchCompat swAutoAcceptTrip;
    public SwitchCompat swFreeTrip;
    public SwitchCompat swIncreaseLiteScreen;
    public SwitchCompat swTraffic;
    public AppCompatTextView txtAlarmCancelTrip;
    public AppCompatTextView txtAlarmDirectTrip;
    public AppCompatTextView txtAlarmFreeTrip;
    public AppCompatTextView txtAlarmMessage;
    public AppCompatTextView txtAlarmPrioriteTrip;
    public AppCompatTextView txtMapType;
    public AppCompatTextView txtTheme;

    /**
     * Takes 22 views by position: after root and btnBack come nine LinearLayout rows, four
     * switches and seven text views, each run sharing one type. A mix-up inside a run compiles and
     * quietly binds one row or label to another's field.
     */
    public SettingsBinding(RelativeLayout root, AppCompatImageView btnBack, LinearLayout llAutoAccept,
                           LinearLayout llCancelTrip, LinearLayout llChangeAlarm, LinearLayout llDirectTrip,
                           LinearLayout llFreeTrip, LinearLayout llMapType, LinearLayout llMsgNoti,
                           LinearLayout llPreiorityTrip, LinearLayout llTheme, SwitchCompat swAutoAcceptTrip,
                           SwitchCompat swFreeTrip, SwitchCompat swIncreaseLiteScreen, SwitchCompat swTraffic,
                           AppCompatTextView txtAlarmCancelTrip, AppCompatTextView txtAlarmDirectTrip,
                           AppCompatTextView txtAlarmFreeTrip, AppCompatTextView txtAlarmMessage,
                           AppCompatTextView txtAlarmPrioriteTrip, AppCompatTextView txtMapType,
                           AppCompatTextView txtTheme) {
        // Each assignment copies one argument into the field of the same name. No field is
        // aliased, so unlike the other bindings each view has exactly one name here.
        this.root = root;
        this.btnBack = btnBack;
        this.llAutoAccept = llAutoAccept;
        this.llCancelTrip = llCancelTrip;
        this.llChangeAlarm = llChangeAlarm;
        this.llDirectTrip = llDirectTrip;
        this.llFreeTrip = llFreeTrip;
        this.llMapType = llMapType;
        this.llMsgNoti = llMsgNoti;
        this.llPreiorityTrip = llPreiorityTrip;
        this.llTheme = llTheme;
        this.swAutoAcceptTrip = swAutoAcceptTrip;
        this.swFreeTrip = swFreeTrip;
        this.swIncreaseLiteScreen = swIncreaseLiteScreen;
        this.swTraffic = swTraffic;
        this.txtAlarmCancelTrip = txtAlarmCancelTrip;
        this.txtAlarmDirectTrip = txtAlarmDirectTrip;
        this.txtAlarmFreeTrip = txtAlarmFreeTrip;
        this.txtAlarmMessage = txtAlarmMessage;
        this.txtAlarmPrioriteTrip = txtAlarmPrioriteTrip;
        this.txtMapType = txtMapType;
        this.txtTheme = txtTheme;
    }
}
