/*
 * AndroidX's LocaleListInterface (package-private in androidx.core.os): a locale list behind
 * LocaleListCompat, here served by net.LocaleListWrapper over the platform LocaleList.
 */
package net;

import java.util.Locale;

public interface LocaleListInterface {
    Object unwrap();

    Locale get(int index);

    boolean isEmpty();

    int size();

    String toLanguageTags();
}
