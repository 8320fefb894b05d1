// Stand-in for the Mobile Ads SDK's VideoOptions parcel (obfuscated name c7.q3_2).
package c7;

public class q3_2 {
    public final v6.s_2 options;

    public q3_2(v6.s_2 options) {
        this.options = options;
    }
}
