/*
 * A thread's queue of runnables: post adds to the queue and asks the main looper to flush it, and
 * flush runs everything queued so far at once.
 */
package rs.core.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ThreadController {
    private final Queue queue = new Queue();

    public Queue getQueue() {
        return queue;
    }

    public void post(Runnable runnable) {
        queue.items.add(runnable);
        new Handler(Looper.getMainLooper()).post(queue::flush);
    }

    public static final class Queue {
        private final ConcurrentLinkedQueue<Runnable> items = new ConcurrentLinkedQueue<>();

        public void flush() {
            Runnable runnable;
            while ((runnable = items.poll()) != null) {
                runnable.run();
            }
        }
    }
}
