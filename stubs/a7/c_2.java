// Stand-in for the Mobile Ads SDK's OnInitializationCompleteListener (obfuscated name a7.c_2).
package a7;

public interface c_2 {
    void a();
}
