/*
 * Bridges Adjust attribution to Cocos JS by keeping the tracker name in a static field and passing
 * it to the script's onAdjustAttribution.
 */
package com.rummy;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Java 与 cocos js 之间的桥
 */
public class JavaFun {
    /** Adjust 归因的 tracker name */
    public static String organic;

    /**
     * 调用cocos回调函数, 把 tracker name 交给 js 的 onAdjustAttribution
     */
    public static void JA_callCocosAdjust(String trackerName) {
        // JSONObject.quote escapes the name and wraps it in double quotes, so Organic becomes
        // onAdjustAttribution("Organic").
        Cocos2dxJavascriptJavaBridge.evalString("onAdjustAttribution(" + JSONObject.quote(trackerName) + ")");
    }
}
