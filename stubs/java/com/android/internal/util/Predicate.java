/*
 * Stand-in for the Android platform's hidden interface com.android.internal.util.Predicate, which
 * Fresco 1.5.0 uses and android-all 15 no longer contains.
 */
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
