// Stand-in for Firestore's ResourcePath (obfuscated name oc.q_2): s is fromString ("a/b" gives segments a, b).
package oc;

import java.util.ArrayList;
import java.util.List;

public final class q_2 extends e_2 {
    public q_2(List<String> segments) {
        super(segments);
    }

    public static q_2 s(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new q_2(segments);
    }

    @Override
    public q_2 k(List<String> segments) {
        return new q_2(segments);
    }
}
