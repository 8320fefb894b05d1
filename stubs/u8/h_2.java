// Stand-in for Google Maps' internal wrapper of a my-location button listener (obfuscated u8.h_2).
package u8;

public final class h_2 {
    public final a_2.OnMyLocationButtonClickListener listener;

    public h_2(a_2.OnMyLocationButtonClickListener listener) {
        this.listener = listener;
    }
}
