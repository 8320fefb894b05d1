// Stand-in for the Mobile Ads SDK's VideoOptions and its Builder; nothing here reads them.
package com.google.android.gms.ads;

public class VideoOptions {
    public VideoOptions(Builder builder) {
    }

    public static class Builder {
    }
}
