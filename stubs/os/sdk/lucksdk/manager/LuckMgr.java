/*
 * Stand-in for the lucky-draw SDK, whose game server can't be had here. The event entry resource's
 * URL comes from the system property "luck.entry.url"; a draw is settled at once. Logs under "LuckMgr".
 */
package os.sdk.lucksdk.manager;

import android.content.Context;
import android.util.Log;

import os.sdk.lucksdk.listener.LuckListener;

public class LuckMgr {
    private static final String TAG = "LuckMgr";
    private static final String ENTRY_URL_PROPERTY = "luck.entry.url";
    private static final LuckMgr instance = new LuckMgr();

    private LuckListener listener;

    public static LuckMgr getInstance(Context context) {
        return instance;
    }

    public void instanceInithWithDelegate(boolean isDebug, LuckListener listener) {
        this.listener = listener;
        Log.d(TAG, "instanceInithWithDelegate debug:" + isDebug);
    }

    public void getEventEntryRes() {
        String url = System.getProperty(ENTRY_URL_PROPERTY);
        Log.d(TAG, "getEventEntryRes " + url);
        if (listener == null) {
            return;
        }
        if (url == null || url.isEmpty()) {
            listener.getResourceUrlFailure(ENTRY_URL_PROPERTY + " is not set");
        } else {
            listener.getResourceUrlSuccess(url);
        }
    }

    /** Opens draw i and settles it: reward "draw_i" with count i + 1, then the close. */
    public void showLuckDraw(int i) {
        Log.d(TAG, "showLuckDraw " + i);
        if (listener != null) {
            listener.luckDrawGetReward("draw_" + i, i + 1);
            listener.closeLuckDraw();
        }
    }

    public void onDestory() {
        listener = null;
        Log.d(TAG, "onDestory");
    }
}
