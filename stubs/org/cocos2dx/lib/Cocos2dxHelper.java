// Stand-in for the Cocos engine's Cocos2dxHelper: there is no GL thread here.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        // Runs the task at once on the caller's thread; the engine queues it for the GL thread.
        runnable.run();
    }
}
