// Stand-in for Google Play services' OnCompleteListener (obfuscated name e9.d_2): z is onComplete.
package e9;

public interface d_2<T> {
    void z(i_2<T> task);
}
