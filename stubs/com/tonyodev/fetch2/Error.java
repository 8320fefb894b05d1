// Stand-in for the download library's (Fetch2) error kinds: the stand-in reports every failure as one kind.
package com.tonyodev.fetch2;

public enum Error {
    UNKNOWN
}
