// Stand-in for Google Play services' OnSuccessListener (its obfuscated name does not appear in the app).
package e9;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
