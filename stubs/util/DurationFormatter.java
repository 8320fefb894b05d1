// Stand-in for the download library's (Fetch2) instance factory (Fetch.Impl.getInstance) under the name the code uses.
package util;

import fetch.FetchRequestConfiguration;
import fetchimpl.FetchInstance;

public final class DurationFormatter {
    public static FetchInstance createFetch(FetchRequestConfiguration configuration) {
        return new FetchInstance(configuration);
    }
}
