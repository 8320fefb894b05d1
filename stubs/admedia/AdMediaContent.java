// Stand-in for the Mobile Ads SDK's MediaContent: its video controller and binder.
package admedia;

public class AdMediaContent {
    public final advideo.AdVideoController videoController = new advideo.AdVideoController();
    public final adsdk.MediaContentBridge bridge = new adsdk.MediaContentBridge();
}
