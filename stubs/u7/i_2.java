// Stand-in for Google Play services' GoogleApiAvailabilityLight (obfuscated u7.i_2): e = GOOGLE_PLAY_SERVICES_VERSION_CODE.
package u7;

public class i_2 {
    public static final int e = 12451000;
}
