package callbacks;

/**
 * A callback taking one argument, the app's name for a one-argument function.
 */
public interface OneArgCallback<A, R> {
    R invoke(A argument);
}
