// Stand-in for Google Play services' Task (obfuscated name e9.i_2): n isSuccessful, j getResult, p addOnCompleteListener.
package e9;

public abstract class i_2<T> {
    public abstract boolean n();

    public abstract T j();

    public abstract i_2<T> p(d_2<T> listener);
}
