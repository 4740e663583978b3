/*
 * Holds shared static concurrency helpers for rich-text loading: a thread pool that runs
 * background work on named threads, and a Handler on the main looper that runs
 * XRichText.MainThreadTask payloads on the UI thread. Callers reach both through the static
 * getters, so no instance is ever created.
 */
package cn.droidlover.xrichtext;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LoaderPool {

    public static final int DEFAULT_SIZE = 100;

    private static final long KEEP_ALIVE_TIME = 10l;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Core and maximum sizes scale with the processor count; on a four-core device this gives 5
     * core and 9 maximum threads.
     */
    private static final int CORE_POOL_SIZE = 1 + CPU_COUNT;

    private static final int MAX_POOL_SIZE = 1 + CPU_COUNT * 2;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {

        // Starts at 1, so threads are named LoaderTask#1, LoaderTask#2 and so on, and the atomic
        // counter keeps names unique when threads are created concurrently.
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "LoaderTask#" + count.getAndIncrement());
        }
    };

    /**
     * Threads above the core size are dropped after 10 idle seconds. Because the
     * LinkedBlockingQueue has no capacity bound, surplus tasks wait in the queue instead of
     * starting threads beyond the core count.
     */
    public static final Executor EXECUTOR = new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), THREAD_FACTORY);

    private static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages whose obj is a MainThreadTask are run; any other message falls through
            // to the base handler.
            if (msg != null && msg.obj != null && msg.obj instanceof XRichText.MainThreadTask)
                ((XRichText.MainThreadTask) msg.obj).execute();
        }
    };

    public static Handler getMainHandler() {
        return mainHandler;
    }


    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
