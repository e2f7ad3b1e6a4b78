package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * A prioritised call that runs directly through execute or at a Glide priority via enqueue, and
 * can be cancelled.
 */
public interface CancellableCall {
    int getPriority();

    Class<?> getResponseClass();

    void execute();

    void enqueue(Priority priority, DataFetcher.DataCallback callback);

    void cancel();
}
