/*
 * Declares an empty public class with no fields or methods.
 */
package com.obranor.teach.android.utils;

public class SearchContactsUtil {
}
