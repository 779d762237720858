/*
 * The view lookup helper under the name TripBillFragment and VerifyCodeFragment use; see
 * views.ViewFinder.
 */
package app.util;

public class Views extends views.ViewFinder {
}
