/*
 * Moves network results from worker threads onto the main thread. Each of the three entry points
 * wraps its abstract hook in a Runnable and passes it to runOnMainThread. Every post goes to the
 * one main Looper queue.
 */
package com.cp.mylibrary.api;

import android.os.Handler;
import android.os.Looper;

/**
 * 网络请求回调。
 * <p>
 * 调用方（HttpRequest、JsonCallBack）在任意线程调用 onSuccess / onFailure / onFinish，
 * 这里把它们转到主线程，按调用的先后顺序依次交给页面实现的 dataSuccess / dataFailuer / dataFinish。
 * 所以 dataFinish 总在同一次请求的 dataSuccess 或 dataFailuer 之后运行。
 */
public abstract class ApiCallback {

    /**
     * 请求成功，result 是服务器返回的原始字符串。在主线程运行。
     */
    public abstract void dataSuccess(String result);

    /**
     * 请求结束（无论成功失败）。在主线程运行。
     */
    public abstract void dataFinish();

    /**
     * 请求失败。errorNo 是 HTTP 状态码，连接失败时为 -1。在主线程运行。
     */
    public abstract void dataFailuer(int errorNo, String strMsg);

    /**
     * The result is captured in the Runnable. When called off the main thread, dataSuccess runs
     * later, not inside this call.
     */
    public void onSuccess(final String result) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dataSuccess(result);
            }
        });
    }

    /**
     * errorNo and strMsg are captured as final values, so the hook sees the values passed here
     * even though it runs later.
     */
    public void onFailure(final int errorNo, final String strMsg) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dataFailuer(errorNo, strMsg);
            }
        });
    }

    public void onFinish() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dataFinish();
            }
        });
    }

    /**
     * 已在主线程时直接运行；否则放进主线程的消息队列，排在之前放进去的回调之后。
     * 没有主线程 Looper（纯 JVM 环境）时在当前线程运行。
     */
    private static void runOnMainThread(Runnable r) {
        Looper main = Looper.getMainLooper();
        // A null main Looper happens only outside Android, for example in plain JVM tests, where
        // the hook simply runs on the calling thread.
        if (main == null || main.getThread() == Thread.currentThread()) {
            r.run();
        } else {
            // A new Handler per call is enough for ordering, because every one posts to the same
            // main Looper queue.
            new Handler(main).post(r);
        }
    }
}
