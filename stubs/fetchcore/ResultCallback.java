// Stand-in for the download library's (Fetch2) one-value callback (Func).
package fetchcore;

public interface ResultCallback<T> {
    void onResult(T result);
}
