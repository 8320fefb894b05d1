// Stand-in for the download library's (Fetch2) storage resolver: the configuration takes one; nothing uses it.
package com.tonyodev.fetch2core;

import android.content.Context;

public final class DefaultStorageResolver {
    public DefaultStorageResolver(Context context, String tempDir) {
    }
}
