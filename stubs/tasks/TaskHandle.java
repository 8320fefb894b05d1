// Stand-in for the Play in-app review Task (also the type that compat.BaseCodeWriter's getter names): a Play services
// task (e9) under this library's member names; complete listeners run on the main thread.
package tasks;

public class TaskHandle {
    final e9.j<Object> source = new e9.j<>();

    public TaskHandle addCompleteListener(CompleteListener listener) {
        source.a.p(task -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return source.a.n();
    }

    public Object getResult() {
        return source.a.j();
    }
}
