// Stand-in for the Mobile Ads SDK's VideoOptions and its Builder (obfuscated names v6.s_2, v6.s_2.a_2); nothing here reads them.
package v6;

public class s_2 {
    public s_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
