/*
 * Adapts an android.os.LocaleList to LocaleListInterface by forwarding each call to the wrapped
 * list.
 */
package net;

import android.os.LocaleList;

import java.util.Locale;

import util.ObjectUtils;

public final class LocaleListWrapper implements LocaleListInterface {
  public final LocaleList localeList;

  @Override
  public Object unwrap() {
    return localeList;
  }

  /**
   * The argument must be a LocaleList; anything else fails the cast at construction.
   */
  public LocaleListWrapper(Object localeList) {
    this.localeList = (LocaleList) localeList;
  }

  @Override
  public String toLanguageTags() {
    return localeList.toLanguageTags();
  }

  @Override
  public boolean equals(Object obj) {
    // Compares the unwrapped objects. obj must implement LocaleListInterface: another type fails
    // the cast, and null throws. hashCode stays consistent with this because both rely on the
    // LocaleList.
    return ObjectUtils.areEqual(((LocaleListInterface) obj).unwrap(), localeList);
  }

  @Override
  public Locale get(int index) {
    return localeList.get(index);
  }

  @Override
  public int hashCode() {
    return localeList.hashCode();
  }

  @Override
  public boolean isEmpty() {
    return localeList.isEmpty();
  }

  @Override
  public int size() {
    return localeList.size();
  }

  @Override
  public String toString() {
    return localeList.toString();
  }
}
