/*
 * Exercises the ad SDK under Robolectric: the event-name and enum tables, the connectivity
 * receiver with its static listener list, and ThreadPoolManager. ThreadPoolManager's drain loop
 * takes queued tasks off the main thread and has each run on the main looper while the network is
 * reported connected. Network changes are faked by setting the shadow ConnectivityManager's active
 * network and broadcasting CONNECTIVITY_ACTION. Main-looper work is flushed by hand with idle.
 */
package os.sdk.adv.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dorberio.fishpond.gp.MyApplication;
import com.dorberio.fishpond.gp.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import os.sdk.adv.ad.enums.AdPositionEnum;
import os.sdk.adv.ad.enums.AdTypeEnum;
import os.sdk.adv.ad.enums.ErrorType;
import os.sdk.adv.ad.enums.RewardVideoPositionEnum;
import os.sdk.adv.ad.network.NetworkManager;
import os.sdk.adv.ad.network.NetworkReceiver;
import os.sdk.adv.ad.network.ThreadPoolManager;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    /**
     * Synchronized because a task records itself on whichever thread runs it.
     */
    private final List<String> ran = Collections.synchronizedList(new ArrayList<>());

    /** Runs the main looper until the condition holds, for up to five seconds of real time. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before each idle, so a met condition returns without waiting;
        // each 50 ms sleep gives the background loop real time to post.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    private Runnable task(String name) {
        // Records the name with where it ran, such as "a@main".
        return () -> ran.add(name + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@other"));
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * A null info makes the device look offline; receivers get the broadcast only once the main
     * looper is idled.
     */
    private static void setNetwork(Context context, NetworkInfo info) {
        shadowOf(connectivity(context)).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventNamesCarryTheGameName() {
        String game = MyApplication.GameName;
        assertEquals(game + "_video_type_dl", EventName.get_type_dl("video"));
        assertEquals(game + "_feed_type_page", EventName.get_type_page("feed"));
        assertEquals(game + "_interstitial_show_3", EventName.get_Interstitial_Show_times(3));
        // The count is appended as is, with no range check: -1 gives _video_click_-1.
        assertEquals(game + "_video_click_-1", EventName.get_Video_click_times(-1));
        assertEquals("interstitial", EventName.getAdEventType(AdTypeEnum.FULLSCREENVIDEO));
        assertEquals("feed", EventName.getAdEventType(AdTypeEnum.NATIVEEXPRESSADVAD));
        assertEquals("video", EventName.getAdEventType(AdTypeEnum.REWARDEDVIDIOAD));
        // A type with no event name gives the empty string.
        assertEquals("", EventName.getAdEventType(AdTypeEnum.NATIVEBANNER));
    }

    @Test
    public void errorTypeIsAlwaysOtherAndEnumsKeepTheirCodes() {
        assertEquals(ErrorType.OTHER_ERROR, ErrorType.getErrorType(AdConfig.AdSource.CSJ, 0));
        assertEquals(1, ErrorType.NETWORK_ERROR.value());
        assertEquals(1, AdPositionEnum.ENTER_APP.value());
        assertEquals(4, RewardVideoPositionEnum.INCREASE.value());
        assertEquals("CSJRewardedVideoAd", AdTypeEnum.REWARDEDVIDIOAD.value());
    }

    @Test
    public void networkReceiverIsRegisteredAndTellsListeners() {
        // Launching registers NetworkManager's receiver with the application for
        // CONNECTIVITY_ACTION.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        List<ShadowApplication.Wrapper> receivers = shadowOf(app).getRegisteredReceivers();
        assertTrue(receivers.stream().anyMatch(w -> w.broadcastReceiver == NetworkManager.networkReceiver
                && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));

        // Only this listener hears the broadcast, so the list shows just what the receiver told.
        List<NetworkReceiver.netEventHandler> saved = new ArrayList<>(NetworkReceiver.mListeners);
        NetworkReceiver.mListeners.clear();
        NetworkReceiver.mListeners.add(() -> ran.add("changed"));
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restored in finally so the launch's listeners survive even if the broadcast throws.
            NetworkReceiver.mListeners.clear();
            NetworkReceiver.mListeners.addAll(saved);
        }
        // A single entry shows the receiver told its listener once.
        assertEquals(List.of("changed"), ran);

        BroadcastReceiver receiver = NetworkManager.networkReceiver;
        NetworkManager.onDestroy();
        // The static field gets a fresh receiver instead of the one just unregistered.
        NetworkManager.networkReceiver = new NetworkReceiver();
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == receiver));
    }

    @Test
    public void queueRunsTasksInOrderOnTheMainThread() throws InterruptedException {
        Context context = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ThreadPoolManager queue = ThreadPoolManager.getInstance();
        queue.execute(task("a"));
        queue.execute(task("b"));
        assertTrue(await(() -> ran.size() == 2));
        // Tasks run in submission order, each on the main looper.
        assertEquals(List.of("a@main", "b@main"), ran);

        // Reported connected twice while the loop paces "c": no second drain loop joins the tasks.
        queue.execute(task("c"));
        // Waits until the drain loop has taken c, so the reports below arrive while c is in
        // flight.
        while (!queue.taskQueue.isEmpty()) {
            Thread.sleep(5);
        }
        // Reuses the current connected info, so only the report changes.
        NetworkInfo connected = connectivity(context).getActiveNetworkInfo();
        setNetwork(context, connected);
        setNetwork(context, connected);
        assertFalse(queue.taskQueue.contains(queue.runnable));
        assertTrue(await(() -> ran.contains("c@main")));
    }

    @Test
    public void queueStopsWithoutNetworkAndRestartsWithIt() throws InterruptedException {
        Context context = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ThreadPoolManager queue = ThreadPoolManager.getInstance();
        NetworkInfo connected = connectivity(context).getActiveNetworkInfo();
        setNetwork(context, null);
        // The flag follows the broadcast: no active network clears it.
        assertFalse(ThreadPoolManager.isNetworkConnected);
        // A drain loop blocked in take() may still post one task before it sees the flag; the next waits.
        queue.execute(task("first"));
        queue.execute(task("waiting"));
        // Real time for the background loop to act before the looper is flushed.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ran.contains("waiting@main"));

        setNetwork(context, connected);
        assertTrue(ThreadPoolManager.isNetworkConnected);
        // Reconnecting sets the flag and releases the waiting task.
        assertTrue(await(() -> ran.contains("waiting@main")));
    }

    @Test
    public void delayedTaskIsQueuedOnlyAfterItsDelay() throws InterruptedException {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        ThreadPoolManager.getInstance().executeDelayed(task("late"), 1000);
        // The delay runs on the main looper's clock: 999 ms pass, one short of it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        // Real time as well, so a task queued early would have been posted by now.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.isEmpty());
        // The last millisecond reaches 1000 ms, the task is queued and then runs on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(await(() -> ran.contains("late@main")));
    }
}
