// Stand-in for Google Play services' LocationServices (obfuscated r8.c_2): a = API, b = FusedLocationApi.
package r8;

public final class c_2 {
    public static final Object a = "LocationServices.API";
    public static final m8.e_2 b = new m8.e_2();
}
