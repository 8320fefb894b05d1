// Stand-in for the Mobile Ads SDK's MediaContent: its video controller and binder.
package admedia;

public class AdMediaContent {
    public final com.google.android.gms.ads.VideoController videoController = new com.google.android.gms.ads.VideoController();
    public final adsdk.MediaContentBridge bridge = new adsdk.MediaContentBridge();
}
