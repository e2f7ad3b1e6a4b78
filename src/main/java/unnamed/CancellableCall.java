package unnamed;

/**
 * A prioritised call that runs directly through execute or through a client via enqueue, and can
 * be cancelled.
 */
public interface CancellableCall {
    int getPriority();

    Class<?> getResponseClass();

    void execute();

    void enqueue(CallClient client, ResultCallback callback);

    void cancel();
}
