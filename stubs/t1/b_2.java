// Stand-in for Firestore's executor type (obfuscated name t1.b_2).
package t1;

import java.util.concurrent.Executor;

public interface b_2 extends Executor {
}
