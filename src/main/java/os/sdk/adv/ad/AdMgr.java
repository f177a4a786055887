package os.sdk.adv.ad;

import android.app.Activity;
import android.content.Context;

import os.sdk.ad.med.ad.AlMaxMgr;
import os.sdk.ad.med.analysis.AnalyzeMgr;
import os.sdk.adv.ad.enums.AdPositionEnum;
import os.sdk.adv.ad.network.NetworkManager;
import os.sdk.adv.utils.LogUtil;

/**
 * Entry point of the ad SDK: analytics set-up, the network watch and full-screen ads by position.
 */
public class AdMgr {
    private static final String TAG = "AdMgr";

    /**
     * Starts analytics and sets the game name that EventName puts in front of every event name.
     */
    public static void initAnalyze(Context context, boolean isDebug, String gameName) {
        LogUtil.d(TAG, "initAnalyze " + gameName + " debug:" + isDebug);
        EventName.setGameName(gameName);
        AnalyzeMgr.getSingleton().init(context);
    }

    public static void init(Activity activity, boolean isDebug) {
        LogUtil.d(TAG, "init debug:" + isDebug);
        NetworkManager.init(activity);
    }

    public static Context getContext() {
        return ActivityUtils.getContext();
    }

    /**
     * Logs the position's placement event, then shows the mediation's interstitial; returns
     * whether it was shown.
     */
    public static boolean showOutFullScreenVideoAd(Activity activity, int adpos) {
        if (adpos == AdPositionEnum.GAME_END.value()) {
            AnalyzeMgr.getSingleton().LogEvent(EventName.get_Interstitial_place_gameend(), "{}");
        } else if (adpos == AdPositionEnum.ENTER_APP.value()) {
            AnalyzeMgr.getSingleton().LogEvent(EventName.get_Interstitial_place_enterapp(), "{}");
        }
        boolean shown = AlMaxMgr.getsInstance(activity).showMaxInterstitialAd(adpos);
        LogUtil.d(TAG, "showOutFullScreenVideoAd " + adpos + " shown:" + shown);
        return shown;
    }
}
