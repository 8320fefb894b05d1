// Stand-in for the Mobile Ads SDK's mediation adapter creator (an internal class, no public name).
package com.google.android.gms.ads.internal;

public class AdapterCreator {
}
