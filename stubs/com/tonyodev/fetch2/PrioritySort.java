// Stand-in for the download library's (Fetch2) queue priority order.
package com.tonyodev.fetch2;

public enum PrioritySort {
    ASC
}
