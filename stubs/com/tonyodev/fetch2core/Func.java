// Stand-in for the download library's (Fetch2) one-value callback.
package com.tonyodev.fetch2core;

public interface Func<T> {
    void call(T result);
}
