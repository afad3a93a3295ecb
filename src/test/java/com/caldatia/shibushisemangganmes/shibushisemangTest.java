/*
 * Robolectric tests that launch the shibushisemang activity, optionally with the clock pinned to a
 * given day, and then drive it through its static showAdStatic entry with ad tags. The effects are
 * read back from the ad stubs' log lines, from the points balance the AppConnect stub keeps in
 * memory, and from shadow activity and process state. Tests also set the activity's static fields
 * idother and isshow directly to choose a branch. balance goes through the AppConnect instance
 * that the stub holds, so each test launches before using it.
 */
package com.caldatia.shibushisemangganmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;
import cn.waps.extend.AppWall;

import java.time.Instant;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class shibushisemangTest {

    /** Launches the activity at midday UTC of day, or on Robolectric's clock when null. */
    private static shibushisemang launch(String day) {
        // A null day keeps Robolectric's own clock. "2014-11-07" pins it to 2014-11-07T12:00:00Z.
        if (day != null) {
            SystemClock.setCurrentTimeMillis(Instant.parse(day + "T12:00:00Z").toEpochMilli());
        }
        return Robolectric.buildActivity(shibushisemang.class).setup().get();
    }

    private static void show(int adTag) {
        shibushisemang.showAdStatic(adTag);
        // Runs any work the call queued on the main looper, so its log lines and started
        // activities exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList();
    }

    private static int balance() {
        // A one-element array lets the anonymous callback write the result. -1 comes back only if
        // the notifier is never given a balance.
        int[] balance = {-1};
        AppConnect.getInstance(null).getPoints(new UpdatePointsNotifier() {
            public void getUpdatePoints(String currencyName, int pointsBalance) {
                balance[0] = pointsBalance;
            }

            public void getUpdatePointsFailed(String error) {
            }
        });
        return balance[0];
    }

    @Test
    public void launchSetsReferenceDayAndBanner() {
        launch(null);
        // On the default clock idother is expected to be negative, and no banner call is logged.
        assertTrue(shibushisemang.idother < 0);
        assertTrue(messages("AppConnect").isEmpty());

        shibushisemang activity = launch("2014-11-07");
        assertEquals("com.caldatia.shibushisemangganmes", activity.getPackageName());
        // A launch on 2014-11-07 is expected to set idother to 86400000, one day in milliseconds.
        // The log list below holds only one line across both launches, so only the second launch
        // shows the banner.
        assertEquals(86400000L, shibushisemang.idother);
        assertTrue(AppConnect.getInstance(activity).hasPopAd(activity));
        assertEquals(List.of("showBannerAd"), messages("AppConnect"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child is the frame that the stub activity wraps around the GL view, and the
        // banner is added after it.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(shibushisemang.adBannerLayout, content.getChildAt(1));
        assertEquals(View.VISIBLE, shibushisemang.adBannerLayout.getVisibility());
    }

    @Test
    public void showAdStaticReachesEachCall() {
        shibushisemang activity = launch(null);
        // The nine tags give only eight expected log lines, so one of them logs nothing. No
        // activity is started until tag 4.
        for (int adTag : new int[] {0, 2, 3, 5, 8, 9, 10, 11, 99}) {
            show(adTag);
        }
        assertEquals(List.of("showOffers", "showAppOffers", "showGameOffers", "showMore",
                "showMore YOUR_WAPS_MORE_APPS_ID", "showBrowser http://www.baidu.com", "showFeedback"),
                messages("AppConnect"));
        assertEquals(List.of("showAdDetail"), messages("AppDetail"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        show(4);
        assertEquals(AppWall.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void popAdShowsAfterShowADFromReferenceDay() {
        launch("2014-11-07");
        // With isshow false, tag 1 logs nothing. After showAD it still logs nothing while idother
        // is -1, and idother 0 makes it log showPopAd.
        shibushisemang.isshow = false;
        show(1);
        shibushisemang.showAD();
        shibushisemang.idother = -1;
        show(1);
        assertEquals(List.of("showBannerAd"), messages("AppConnect"));
        shibushisemang.idother = 0;
        show(1);
        assertEquals(List.of("showBannerAd", "showPopAd"), messages("AppConnect"));
    }

    @Test
    public void pointsFollowTags7And6() {
        launch(null);
        // Tag 7 is expected to raise the stub balance from 0 to 10, and tag 6 to bring it back to
        // 0.
        show(7);
        assertEquals(10, balance());
        show(6);
        assertEquals(0, balance());
    }

    @Test
    public void quitShowsAdFromReferenceDayElseKillsProcess() {
        shibushisemang activity = launch("2014-11-07");
        // On the reference day, tag 12 shows the quit ad and keeps both the activity and the
        // process alive.
        show(12);
        assertEquals(List.of("show"), messages("QuitPopAd"));
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // A negative idother makes tag 12 kill the process and finish the activity without logging
        // a second quit ad.
        shibushisemang.idother = -1;
        show(12);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
        assertEquals(1, messages("QuitPopAd").size());
    }
}
