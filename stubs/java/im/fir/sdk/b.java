// Stand-in for the BugHD crash SDK's class b: the background queue all sending runs on.
package im.fir.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class b {

    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "FIR");
            thread.setDaemon(true);
            return thread;
        }
    });

    private b() {
    }

    /** Queues the task; tasks run one after another in the order queued. */
    static void a(Runnable task) {
        QUEUE.execute(task);
    }
}
