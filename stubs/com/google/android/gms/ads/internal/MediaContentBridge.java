// Stand-in for the Mobile Ads SDK's media-content binder (an internal class, no public name): the video delegate, when there is one.
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

public class MediaContentBridge {
    public Object videoDelegate;

    public Object getVideoDelegate() throws RemoteException {
        return videoDelegate;
    }
}
