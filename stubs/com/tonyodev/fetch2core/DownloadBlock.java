// Stand-in for the download library's (Fetch2) download block, named by its listener.
package com.tonyodev.fetch2core;

public final class DownloadBlock {
}
