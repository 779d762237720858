package dialogs;

/**
 * Holder of a two-choice dialog (the gender question a tap on an empty seat opens): dialog is the
 * android.app.Dialog, helper the holder of its two choice views. ChoiceClickListener dismisses
 * dialog after reporting the choice.
 */
public final class ChoiceDialog {
    public final int kind;
    public final boolean flag;
    public Object dialog;
    public Object helper;

    public ChoiceDialog(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
