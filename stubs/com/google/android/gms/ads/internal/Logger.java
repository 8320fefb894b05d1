// Stand-in for the Mobile Ads SDK's logger instance type (an internal class, no public name; only the type is named).
package com.google.android.gms.ads.internal;

public class Logger {
}
