/*
 * Robolectric tests of GameApplication.onCreate as seen through Adjust's private state. Each test
 * resets the Adjust singleton and grants INTERNET, calls onCreate, then reads the activity handler
 * by reflection to check the config, session tracking and attribution callback. With the
 * manifest's own ad_statistics_type, onCreate is expected to record 2 and start Adjust; other
 * types must leave Adjust unstarted. The attribution path ends in JavaFun and the stub JS bridge,
 * whose log line is the observable output.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.IActivityHandler;
import com.rummy.AdStatistics;
import com.rummy.JavaFun;
import com.tpnewsword.rumyasfd.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {
    private GameApplication app;

    @Before
    public void setUp() throws Exception {
        // Adjust is a singleton that outlives each test's application: start each test afresh.
        Field instance = Adjust.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        // A static field is set with null as the target object.
        instance.set(null, null);
        app = (GameApplication) RuntimeEnvironment.getApplication();
        // Granted at install on a device; Adjust does not start without it.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    }

    private IActivityHandler handler() throws Exception {
        // Reads Adjust's private activityHandler; otherTypesDoNotStartAdjust expects it to be null
        // when onCreate does not start Adjust.
        Field field = Adjust.getDefaultInstance().getClass().getDeclaredField("activityHandler");
        field.setAccessible(true);
        return (IActivityHandler) field.get(Adjust.getDefaultInstance());
    }

    @Test
    public void startsAdjustWithTheTokenForType2() throws Exception {
        app.onCreate();
        // Type 2 is the one that must start Adjust with the production environment, no start delay
        // and background sending.
        assertEquals(2, AdStatistics.type);
        AdjustConfig config = handler().getAdjustConfig();
        assertEquals(app.getString(R.string.adjust_app_token), config.appToken);
        assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, config.environment);
        assertEquals(0.0, config.delayStart, 0.0);
        assertTrue(config.sendInBackground);
        // Returning true lets Adjust go on to open the received deeplink itself.
        assertTrue(config.onDeeplinkResponseListener.launchReceivedDeeplink(Uri.parse("game://open")));
    }

    @Test
    public void activityResumeAndPauseReachAdjust() throws Exception {
        app.onCreate();
        // setup() creates, starts and resumes the activity before pause(), so the app's lifecycle
        // hooks must forward both calls to Adjust.
        Robolectric.buildActivity(Activity.class).setup().pause();
        IActivityHandler handler = handler();
        // Adjust counts sessions on its own thread: poll up to 100 times at 50 ms, about five
        // seconds, until the first session appears.
        for (int i = 0; i < 100 && (handler.getActivityState() == null || handler.getActivityState().sessionCount == 0); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, handler.getActivityState().sessionCount);
    }

    @Test
    public void attributionReachesJavaFunAndCocos() throws Exception {
        app.onCreate();
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.trackerName = "Organic";
        // Calling the listener directly, without a network round trip, drives the app's
        // attribution callback in isolation.
        handler().getAdjustConfig().onAttributionChangedListener.onAttributionChanged(attribution);
        assertEquals("Organic", JavaFun.organic);
        // The stub bridge only logs, so its first log line shows the quoted tracker name reached
        // evalString.
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg.contains("onAdjustAttribution(\"Organic\")"));
    }

    @Test
    public void otherTypesDoNotStartAdjust() throws Exception {
        for (int type : new int[] {1, 0}) {
            // Changing the meta-data in Robolectric's package info before onCreate makes onCreate
            // read the new type.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putInt("ad_statistics_type", type);
            app.onCreate();
            assertEquals(type, AdStatistics.type);
            // Both types share one reset from setUp, so each pass must leave the handler unset.
            assertNull(handler());
        }
    }
}
