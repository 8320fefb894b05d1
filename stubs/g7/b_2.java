// Stand-in for the Mobile Ads SDK's InterstitialAdLoadCallback (obfuscated name g7.b_2): N failed, P loaded.
package g7;

public abstract class b_2 {
    public abstract void N(v6.k_2 loadAdError);

    public abstract void P(Object interstitialAd);
}
