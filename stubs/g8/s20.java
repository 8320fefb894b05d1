// Stand-in for the Mobile Ads SDK's background executors (obfuscated name g8.s20).
package g8;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class s20 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
