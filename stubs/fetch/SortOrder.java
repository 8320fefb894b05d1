// Stand-in for the download library's (Fetch2) queue priority order.
package fetch;

public enum SortOrder {
    ASC
}
