// Stand-in for Google Maps' OnMapReadyCallback (obfuscated u8.c_2): u = onMapReady.
package u8;

public interface c_2 {
    void u(a_2 map);
}
