/*
 * Holder of one small dialog: the dialog, its view binding (the IBAN dialog), or the two choice
 * views of the passenger-gender dialog (men, women).
 */
package app.dependency;

public final class BottomDialogHelper {
    public Object dialog;
    public Object binding;
    public Object men;
    public Object women;
}
