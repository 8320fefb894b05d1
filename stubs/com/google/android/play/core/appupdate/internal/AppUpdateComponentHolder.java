// Stand-in for Play Core's app-update component holder (an internal class, no public name): component is made once.
package com.google.android.play.core.appupdate.internal;

public final class AppUpdateComponentHolder {
    public static AppUpdateComponent component;
}
