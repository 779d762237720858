/*
 * The view lookup helper under the name EditProfileFragment and others use; see views.ViewFinder.
 */
package app.util;

public class ViewLookup extends views.ViewFinder {
}
