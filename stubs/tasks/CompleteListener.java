// Stand-in for the Play in-app review OnCompleteListener (its obfuscated name does not appear in the app).
package tasks;

public interface CompleteListener {
    void onComplete(TaskHandle task);
}
