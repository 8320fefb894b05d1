// Stand-in for Google Play services' TaskCompletionSource (obfuscated name e9.j): a is its task, b sets the result, c the failure.
package e9;

public class j<T> {
    public final w_2<T> a = new w_2<>();

    public void b(T result) {
        a.complete(result, null);
    }

    public void c(Exception exception) {
        a.complete(null, exception);
    }
}
