// Stand-in for the Play in-app review Tasks helper: forFailure is a task already failed.
package tasks;

public final class TaskHelpers {
    public static TaskHandle forFailure(Exception exception) {
        TaskSource<Object> source = new TaskSource<>();
        source.setException(exception);
        return source.task;
    }
}
