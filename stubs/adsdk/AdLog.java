// Stand-in for the Mobile Ads SDK's logger holder.
package adsdk;

public class AdLog {
    public static final logging.Logger logger = new logging.Logger();
}
