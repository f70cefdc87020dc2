/*
 * On process start, reads the integer meta-data entry ad_statistics_type from the app manifest,
 * stores it in AdStatistics.type, and picks which attribution SDK to start. Only type 2 starts
 * Adjust: initAdjust builds a production config from a string-resource token, attaches listeners,
 * registers activity lifecycle callbacks that forward resume and pause, and then calls
 * Adjust.onCreate. Attribution changes update JavaFun.organic and are handed to the game script on
 * the GL thread. Type 1 only logs, and any other value skips SDK setup.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.rummy.JavaFun;
import com.rummy.AdStatistics;
import com.tpnewsword.rumyasfd.R;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * 应用一些应用入口初始化
 *
 */

public class GameApplication extends Application {
    public String Tag = "GameApplication";

    /**
     * 初始化adjust统计
     */
    public void initAdjust() {
        // An empty or missing token makes the whole Adjust setup be skipped and only logged.
        final String appToken = getString(R.string.adjust_app_token);
        if (!TextUtils.isEmpty(appToken)) {
            Log.i(Tag, "adjust 事件初始化》参数>" + appToken);
            // The environment is production even though the log level below is verbose.
            final AdjustConfig config = new AdjustConfig(this, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
            // 设置 debug log
            config.setLogLevel(LogLevel.VERBOSE);
            config.setDelayStart(0);
            // Lets Adjust keep sending tracking data while the app is in the background.
            config.setSendInBackground(true);

            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(final AdjustAttribution attribution) {
                    Log.i(Tag, "Adjust>" + attribution.toString());
                    Log.i(Tag, "Adjust trackName>" + attribution.trackerName);
                    // JavaFun.organic keeps the latest tracker name and is written on the Adjust
                    // callback thread, before the hop to the GL thread.
                    JavaFun.organic = attribution.trackerName;
                    // The script callback is posted to the Cocos GL thread; attribution is final
                    // so the Runnable can capture it.
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            //调用cocos调用回调函数
                            JavaFun.JA_callCocosAdjust(attribution.trackerName);
                        }
                    });
                }
            });
            config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
                @Override
                public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                }
            });
            config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
                @Override
                public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                }
            });

            config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener()
            {
                @Override
                public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
                }
            });
            config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener()
            {
                @Override
                public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {
                }
            });

            config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
                @Override
                public boolean launchReceivedDeeplink(Uri deeplink) {
                    // 决定 SDK 是否应该拉起可选地址
                    return true;
                }
            });
            // Registered before Adjust.onCreate so the lifecycle hooks are in place when Adjust
            // starts.
            registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
            Adjust.onCreate(config);

        } else {
            Log.i(Tag, "adjust token 为 null");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        int statisticsType = 0;
        try {
            // GET_META_DATA is required for ApplicationInfo.metaData to be filled in.
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // Bundle.getInt returns 0 when the key is absent, and 0 falls through to the final
            // else branch.
            statisticsType = bundle.getInt("ad_statistics_type");
            AdStatistics.type = statisticsType;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should not fail; if it does, startup stops with an
            // unchecked exception.
            throw new RuntimeException(e);
        }
        // For example, a meta-data value of 2 logs and calls initAdjust, while 1 only logs.
        if (statisticsType == 1) {
            Log.i(Tag, "af 事件上报初始化");
        } else if (statisticsType ==2) {
            Log.i(Tag, "adjust 事件上报初始化");
            initAdjust();
        } else {
            Log.i(Tag, "获取广告统计类型未定义,不进行广告统计sdk初始化");
        }
    }

    /**
     * Only resume and pause are forwarded to Adjust; the other lifecycle events are ignored.
     */
    private static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }
        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }
        @Override
        public void onActivityStopped(Activity activity) {}
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityStarted(Activity activity) {}
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
        @Override
        public void onActivityDestroyed(Activity activity) {}
    }
}
