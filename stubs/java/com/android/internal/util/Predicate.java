// Stand-in for Android's hidden interface com.android.internal.util.Predicate, which Fresco 0.12's
// classes implement and which Android 35 (the Robolectric android-all here) no longer has.
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
