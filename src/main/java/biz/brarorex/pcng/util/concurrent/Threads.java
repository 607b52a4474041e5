/*
 * Starts named threads.
 */
package biz.brarorex.pcng.util.concurrent;

/** Thread helpers. */
public final class Threads {
    private Threads() {
    }

    /** Runs the task on a new thread with the given name and returns that thread. */
    public static Thread start(String name, Runnable task) {
        // The name shows in thread dumps and logs; the new thread is a daemon only if the calling
        // thread is.
        Thread thread = new Thread(task, name);
        thread.start();
        return thread;
    }
}
