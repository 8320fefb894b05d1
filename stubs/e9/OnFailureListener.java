// Stand-in for Google Play services' OnFailureListener (its obfuscated name does not appear in the app).
package e9;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
