// Stand-in for the Mobile Ads SDK's AdRequest internals (obfuscated name c7.j2_2).
package c7;

public class j2_2 {
    public final i2_2 data;

    public j2_2(i2_2 data) {
        this.data = data;
    }
}
