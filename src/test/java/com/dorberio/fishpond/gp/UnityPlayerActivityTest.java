/*
 * Drives UnityPlayerActivity under Robolectric and checks what each call reaches by reading
 * ShadowLog. The Unity player and the SDK managers log every call under their own tag, so a test
 * calls the activity and then looks for the expected message under that tag. Some tests read
 * system services through Robolectric shadows instead. Messages pile up within a test, so checks
 * use contains or indexOf rather than exact lists.
 */
package com.dorberio.fishpond.gp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import os.sdk.adv.ad.EventName;
import os.sdk.adv.ad.OutAdShowManeger;
import os.sdk.adv.ad.enums.AdPositionEnum;
import os.sdk.usersource.usersourcesdk.AppsFlyer.AppsFlyerProxy;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /**
     * Collects only the message text of each entry under the tag, in logging order.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> unity() {
        return log("Unity");
    }

    /**
     * Builds the text UnityPlayer logs for UnitySendMessage to SDKWrapper;
     * toUnity("CloseLuckDraw", "") gives "UnitySendMessage SDKWrapper CloseLuckDraw " with a
     * trailing space, so empty messages still match exactly.
     */
    private static String toUnity(String method, String message) {
        return "UnitySendMessage SDKWrapper " + method + " " + message;
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so start-up calls are already
     * logged when this returns.
     */
    private static UnityPlayerActivity launch() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @Test
    public void appStartSetsApplicationAndGameName() {
        // The application Robolectric built from the manifest is the one MyApplication keeps in
        // its static field.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.myApplication);
        // The prefix shows the game name reached EventName during application start.
        assertEquals(MyApplication.GameName + "_ad_click", EventName.get_Ad_Click());
        // No attribution data has arrived yet at start.
        assertTrue(log("MyApplication").contains("appsFlayerQuery isAppsFlyerReturn :false"));
    }

    @Test
    public void launchShowsUnityPlayerAndSendsEntryResource() {
        UnityPlayerActivity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // With the property unset, the entry fetch fails and its error text is forwarded to Unity
        // unchanged.
        assertTrue(unity().contains(toUnity("GetResourceUrlFailure", "luck.entry.url is not set")));

        // System properties are process-wide, so it is cleared in finally even if the launch
        // throws.
        System.setProperty("luck.entry.url", "http://localhost/entry.json");
        try {
            launch();
        } finally {
            System.clearProperty("luck.entry.url");
        }
        // The second launch fetched again with the property set, while the first launch's failure
        // stays in the log.
        assertTrue(unity().contains(toUnity("GetResourceUrlSuccess", "http://localhost/entry.json")));
    }

    @Test
    public void lifecycleReachesUnityAndKeepsScreenOnWhileResumed() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Masking checks only that bit: it equals the flag while resumed and is 0 after pause.
        assertEquals(keepOn, activity.getWindow().getAttributes().flags & keepOn);
        controller.pause();
        assertEquals(0, activity.getWindow().getAttributes().flags & keepOn);

        // A running-low trim level is not passed to Unity; running-critical is, as lowMemory.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(unity().contains("lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertTrue(unity().contains("lowMemory"));

        controller.stop().destroy();
        assertTrue(unity().containsAll(List.of("start", "resume", "pause", "stop", "destroy")));
        assertTrue(log("AlMaxMgr").containsAll(List.of("onPause", "onResume", "onDestory")));
        assertTrue(log("LuckMgr").contains("onDestory"));
    }

    @Test
    public void keyAndTouchEventsReachUnity() {
        UnityPlayerActivity activity = launch();
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // The player logs "injectEvent " plus the event's toString, which starts with the class
        // name, so these tell key from motion events.
        assertTrue(unity().stream().anyMatch(m -> m.startsWith("injectEvent KeyEvent")));
        assertTrue(unity().stream().anyMatch(m -> m.startsWith("injectEvent MotionEvent")));
    }

    @Test
    public void newIntentBecomesTheActivityIntent() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Intent tap = new Intent().putExtra("notification_tag", "Fish ready");
        // getIntent returns the new intent only if the activity stores it in onNewIntent.
        controller.newIntent(tap);
        assertEquals("Fish ready", controller.get().getIntent().getStringExtra("notification_tag"));
    }

    @Test
    public void attributionStatusReachesUnity() {
        UnityPlayerActivity activity = launch();
        activity.RequestAppsFlyerStatus();
        // Before conversion data all three flags are false, sent as name:value pairs joined by
        // commas.
        assertTrue(unity().contains(toUnity("ReturnAppsFlyerStatus", "isAppsFlyerReturn:false,isOrganic:false,isSafeChannel:false")));
        activity.onAppsFlyerReturnStatus(1);
        assertTrue(unity().contains(toUnity("OnAppsFlyerReturnStatus", "1")));

        Map<String, Object> organic = new HashMap<>();
        organic.put("af_status", "Organic");
        // af_status Organic turns all three flags true for the next request.
        AppsFlyerProxy.getsInstance().conversionDataReceived(organic);
        activity.RequestAppsFlyerStatus();
        assertTrue(unity().contains(toUnity("ReturnAppsFlyerStatus", "isAppsFlyerReturn:true,isOrganic:true,isSafeChannel:true")));
    }

    @Test
    public void campaignNameComesFromAttributionData() {
        UnityPlayerActivity activity = launch();
        Map<String, Object> data = new HashMap<>();
        data.put("campaign", "spring");
        AppsFlyerProxy.getsInstance().conversionDataReceived(data);
        assertEquals("spring", activity.getCampaignName());

        data.remove("campaign");
        // Data without a campaign key leaves the earlier name in place.
        AppsFlyerProxy.getsInstance().conversionDataReceived(data);
        assertEquals("spring", activity.getCampaignName());

        data.put("campaign", null);
        // A present key with a null value still counts and becomes the text "null".
        AppsFlyerProxy.getsInstance().conversionDataReceived(data);
        assertEquals("null", activity.getCampaignName());
    }

    @Test
    public void interstitialIsShownOnTheUiThread() {
        // Game position 0 reaches the mediation as place 1; the log is read without idling the
        // looper, so the show has happened when the call returns.
        launch().showInterstitial(0);
        assertTrue(log("AlMaxMgr").contains("showMaxInterstitialAd 1 shown"));
    }

    @Test
    public void rewardedVideoShowsLoadingThenRewards() {
        UnityPlayerActivity activity = launch();
        activity.showRewardBasedVideo(0);
        List<String> sent = unity();
        int show = sent.indexOf(toUnity("ShowLoadingRewardVideoWindow", ""));
        int hide = sent.indexOf(toUnity("HideLoadingRewardVideoWindow", ""));
        int reward = sent.indexOf(toUnity("WatchRewardVideoComplete", ""));
        // indexOf gives first positions; show >= 0 plus the strict order proves all three were
        // sent, in this order.
        assertTrue(show >= 0 && show < hide && hide < reward);
        // Once hidden, the loading window no longer reports as showing.
        assertFalse(activity.isShowing());
    }

    @Test
    public void bannerAndStoppedInterstitials() {
        UnityPlayerActivity activity = launch();
        activity.showMaxBannerAd(true);
        assertTrue(log("AlMaxMgr").contains("showMaxBannerAd banner shown:true"));
        activity.hideMaxBanner();
        assertTrue(log("AlMaxMgr").contains("hideMaxBannerAd banner shown:false"));

        activity.showMaxBannerAd(true);
        // Stopping hides the banner and blocks interstitials, so the refresh finds no banner and
        // the interstitial below is refused.
        activity.stopBannerAndInterstitial(true, 0);
        activity.refreshBanner();
        assertTrue(log("AlMaxMgr").contains("refreshBanner banner shown:false"));
        activity.showInterstitial(0);
        assertTrue(log("AlMaxMgr").contains("showMaxInterstitialAd 1 refused: interstitials stopped"));
    }

    @Test
    public void outFullScreenAdLogsPlacementAndShows() {
        UnityPlayerActivity activity = launch();
        assertSame(activity, OutAdShowManeger.getContext());
        assertTrue(OutAdShowManeger.showOutFullScreenVideoAd(activity, AdPositionEnum.GAME_END.value()));
        // A game-end show first logs its placement event, with empty JSON parameters.
        assertTrue(log("AnalyzeMgr").contains("LogEvent " + MyApplication.GameName + "_interstitial_place_gameend {}"));

        activity.stopBannerAndInterstitial(true, 0);
        // While interstitials are stopped the mediation refuses, and that false comes back to the
        // caller.
        assertFalse(OutAdShowManeger.showOutFullScreenVideoAd(activity, AdPositionEnum.ENTER_APP.value()));
    }

    @Test
    public void versionCodeIsTheManifests() {
        assertEquals(1, launch().getVersionCode());
    }

    @Test
    public void analyticsEventsAndLuckBalance() {
        UnityPlayerActivity activity = launch();
        activity.trackEvent("e", "a\"b");
        // The quote is escaped for JSON: input a"b is logged as {"content":"a\"b"}.
        assertTrue(log("AnalyzeMgr").contains("LogEvent e {\"content\":\"a\\\"b\"}"));
        activity.trackLuckBalance(2, 1.5f);
        assertTrue(log("AppsFlyerProxy").contains("trackLuckBalance 2 1.5"));
    }

    @Test
    public void vibrationPlaysThePattern() {
        UnityPlayerActivity activity = launch();
        long[] pattern = {0, 100, 50};
        // Pattern {0, 100, 50} waits 0 ms, vibrates 100 ms and pauses 50 ms; repeat index 1 loops
        // from the 100 ms entry.
        activity.vibration(pattern, 1);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(pattern, shadowOf(vibrator).getPattern());
        assertEquals(1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void localNotificationOpensTheActivity() {
        UnityPlayerActivity activity = launch();
        // The message is id|title|text: here id 3, title Fish ready, text Collect.
        activity.AndroidNotification("3|Fish ready|Collect");
        ShadowNotificationManager manager =
                shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification notification = manager.getNotification(3);
        assertEquals("Fish ready", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Collect", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.app_icon, notification.getSmallIcon().getResId());
        // FLAG_NO_CLEAR keeps the notification when the user clears all.
        assertEquals(Notification.FLAG_NO_CLEAR, notification.flags & Notification.FLAG_NO_CLEAR);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(UnityPlayerActivity.class.getName(), tap.getComponent().getClassName());
        // A tap opens this activity with the title as the notification_tag extra.
        assertEquals("Fish ready", tap.getStringExtra("notification_tag"));

        activity.AndroidNotification("3|Fish fed|Again");
        // Reusing id 3 replaces the notification instead of adding one.
        assertEquals(1, manager.size());
        assertEquals("Fish fed", manager.getNotification(3).extras.getString(Notification.EXTRA_TITLE));
        activity.AndroidNotification("4|Fish hungry|Feed");
        // With two ids live, each tap intent keeps its own title as tag, not the newest one.
        assertEquals("Fish fed", tagOf(manager.getNotification(3)));
        assertEquals("Fish hungry", tagOf(manager.getNotification(4)));
        assertTrue(shadowOf(manager.getNotification(4).contentIntent).isImmutable());
        // A non-numeric id fails the parse, and the NumberFormatException reaches the caller.
        assertThrows(NumberFormatException.class, () -> activity.AndroidNotification("x|a|b"));
    }

    private static String tagOf(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("notification_tag");
    }

    @Test
    public void luckDrawReportsRewardThenClose() {
        launch().showLuckDraw(2);
        List<String> sent = unity();
        // Draw 2 settles with reward id draw_2 and count 3, sent as "draw_2,3", and the reward
        // must come before the close.
        int reward = sent.indexOf(toUnity("LuckDrawGetReward", "draw_2,3"));
        assertTrue(reward >= 0 && reward < sent.indexOf(toUnity("CloseLuckDraw", "")));
    }
}
