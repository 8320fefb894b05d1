// Stand-in for the Mobile Ads SDK's NativeAd (obfuscated name k7.b_2).
package k7;

public abstract class b_2 {
    public abstract void destroy();
}
