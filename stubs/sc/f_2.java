// Stand-in for Firestore's Executors (obfuscated name sc.f_2): a is DIRECT_EXECUTOR (runs on the calling thread).
package sc;

public final class f_2 {
    public static final t1.b_2 a = Runnable::run;
}
