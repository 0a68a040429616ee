// Stand-in for the host runtime: the main activity; this stand-in has no UI thread, so tasks run at once.
package com.konylabs.android;

public class KonyMain {
    public static void runOnMainThread(Runnable task) {
        task.run();
    }
}
