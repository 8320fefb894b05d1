// Stand-in for the Play in-app review TaskCompletionSource: task completes with a result or a failure.
package tasks;

public class TaskSource<T> {
    public final TaskHandle task = new TaskHandle();

    public void setResult(T result) {
        task.source.b(result);
    }

    public void setException(Exception exception) {
        task.source.c(exception);
    }
}
