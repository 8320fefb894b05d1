// Stand-in for Play in-app review's ReviewException (its error code, always "Play Store not found" here, left out).
package com.google.android.play.core.review;

public final class ReviewException extends Exception {
    public ReviewException() {
        super("Play Store app is either not installed or not the official version");
    }
}
