// Stand-in for the download library's (Fetch2) download block, named by its listener.
package fetchcore;

public final class BlockInfo {
}
