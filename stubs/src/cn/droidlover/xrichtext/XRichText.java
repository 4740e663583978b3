/*
 * Stand-in for the XRichText library's XRichText class: only what the app's copy of the library's
 * LoaderPool calls, the task that LoaderPool's main-thread handler runs.
 */
package cn.droidlover.xrichtext;

public class XRichText {

    /** Work handed to the main thread through LoaderPool's handler (Message.obj). */
    public interface MainThreadTask {
        void execute();
    }
}
