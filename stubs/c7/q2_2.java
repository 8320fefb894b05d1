// Stand-in for the Mobile Ads SDK's initialization callback (obfuscated name c7.q2_2).
package c7;

public class q2_2 {
    public final r2_2 mobileAds;

    public q2_2(r2_2 mobileAds) {
        this.mobileAds = mobileAds;
    }
}
