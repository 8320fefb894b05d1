// Stand-in for FirebaseApp (obfuscated name cb.f_2): c is getInstance (the default app), b is get (its components; here Firestore's).
package cb;

public final class f_2 {
    private static f_2 instance;
    private final jc.h_2 firestoreComponent = new jc.h_2();

    public static synchronized f_2 c() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    public <T> T b(Class<T> type) {
        return type == jc.h_2.class ? type.cast(firestoreComponent) : null;
    }
}
