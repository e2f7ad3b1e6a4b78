package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the PRDownloader library (com.downloader), which no registry serves: its
 * DownloadRequestQueue with the Core download executor. Requests are kept by id while queued or
 * running; the executor runs higher priorities first, equal ones in the order they were queued.
 */
public final class DownloadRequestQueue {
    // dropped (set to null) when the downloader is shut down; getInstance makes a new one
    public static DownloadRequestQueue instance;

    public final ConcurrentHashMap<Integer, DownloadRequest> activeRequests = new ConcurrentHashMap<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public final DownloadExecutor executor = new DownloadExecutor(3);

    public static void initialize() {
        getInstance();
    }

    public static synchronized DownloadRequestQueue getInstance() {
        if (instance == null) {
            instance = new DownloadRequestQueue();
        }
        return instance;
    }

    public void addRequest(DownloadRequest request) {
        activeRequests.put(request.downloadId, request);
        request.state = 1;
        request.sequence = sequenceGenerator.incrementAndGet();
        request.future = (PriorityFutureTask) executor.submit(new PriorityRunnable(request));
    }

    /**
     * Cancels a queued or running request; null (an unknown id) is ignored.
     */
    public void removeRequest(DownloadRequest request) {
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Runs PriorityRunnables wrapped in PriorityFutureTasks, ordered by the task queue.
     */
    public static final class DownloadExecutor extends ThreadPoolExecutor {
        DownloadExecutor(int threads) {
            super(threads, threads, 60L, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
            // idle threads end, so a dropped queue leaves none behind
            allowCoreThreadTimeOut(true);
        }

        @Override
        public Future<?> submit(Runnable task) {
            PriorityFutureTask futureTask = new PriorityFutureTask((PriorityRunnable) task);
            execute(futureTask);
            return futureTask;
        }
    }
}
