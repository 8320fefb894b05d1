// Stand-in for the Play in-app review Task (see tasks.* in the README); here only the type that compat.BaseCodeWriter's getter names.
package tasks;

public abstract class TaskHandle {
}
