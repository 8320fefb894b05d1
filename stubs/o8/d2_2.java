// Stand-in for Firebase Analytics' event dispatcher (obfuscated name o8.d2_2): runs each event task at once.
package o8;

public class d2_2 {
    public void b(Runnable task) {
        task.run();
    }
}
