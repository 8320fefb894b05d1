// Stand-in for the Mobile Ads SDK's media-content binder: the video delegate, when there is one.
package adsdk;

import android.os.RemoteException;

public class MediaContentBridge {
    public Object videoDelegate;

    public Object getVideoDelegate() throws RemoteException {
        return videoDelegate;
    }
}
