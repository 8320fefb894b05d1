// Stand-in for Firestore's BasePath (obfuscated name oc.e_2): r the segments, k a path of other segments, o length, g canonical string.
package oc;

import java.util.List;

public abstract class e_2 {
    public final List<String> r;

    protected e_2(List<String> segments) {
        this.r = segments;
    }

    public abstract e_2 k(List<String> segments);

    public int o() {
        return r.size();
    }

    public String g() {
        return String.join("/", r);
    }
}
