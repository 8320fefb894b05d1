// Stand-in for the download library's (Fetch2) Fetch: here only its instance factory, Fetch.Impl.getInstance.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2.fetch.FetchImpl;

public interface Fetch {
    final class Impl {
        public static FetchImpl getInstance(FetchConfiguration configuration) {
            return new FetchImpl(configuration);
        }
    }
}
