// Stand-in for the Mobile Ads SDK's FullScreenContentCallback (obfuscated name d.a_2): M dismissed, O failed to show, Q shown.
package d;

public abstract class a_2 {
    public void M() {
    }

    public void O(v6.b_2 adError) {
    }

    public void Q() {
    }
}
