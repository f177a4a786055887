/*
 * Stand-in for the ad mediation SDK, which reaches no ad network here. Ads "show" at once: it
 * calls back through the interfaces that the context of the latest getsInstance call implements,
 * and logs each call under the tag "AlMaxMgr".
 */
package os.sdk.ad.med.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import os.sdk.ad.med.listener.LoadingRewardVideoView;
import os.sdk.ad.med.listener.RewardVideoCallback;
import os.sdk.adv.callbacks.InterstitialAdCallback;

public class AlMaxMgr {
    private static final String TAG = "AlMaxMgr";
    private static final AlMaxMgr sInstance = new AlMaxMgr();

    public enum AdBannerPos {
        Bottom
    }

    private Context context;
    private boolean bannerShown;
    private boolean interstitialStopped;

    public static AlMaxMgr getsInstance(Context context) {
        sInstance.context = context;
        return sInstance;
    }

    /** Starts the SDK afresh: no banner shown, interstitials allowed. */
    public void init(boolean isDebug) {
        bannerShown = false;
        interstitialStopped = false;
        Log.d(TAG, "init debug:" + isDebug);
    }

    public void createBannerAd(Activity activity, AdBannerPos pos) {
        Log.d(TAG, "createBannerAd " + pos);
    }

    public void setInterstitialIntervalToVideo(int seconds) {
        Log.d(TAG, "setInterstitialIntervalToVideo " + seconds);
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onDestory() {
        Log.d(TAG, "onDestory");
    }

    /** Returns whether the interstitial was shown: not while interstitials are stopped. */
    public boolean showMaxInterstitialAd(int place) {
        if (interstitialStopped) {
            Log.d(TAG, "showMaxInterstitialAd " + place + " refused: interstitials stopped");
            return false;
        }
        Log.d(TAG, "showMaxInterstitialAd " + place + " shown");
        if (context instanceof InterstitialAdCallback) {
            ((InterstitialAdCallback) context).onInterstitialAdStarted();
            ((InterstitialAdCallback) context).onInterstitialAdClosed();
        }
        return true;
    }

    public void showMaxRewardedAd(int place) {
        Log.d(TAG, "showMaxRewardedAd " + place);
        if (context instanceof LoadingRewardVideoView) {
            LoadingRewardVideoView loading = (LoadingRewardVideoView) context;
            loading.showLoadingRewardVideoWindow();
            // The ad is there at once, so the loading window goes.
            if (loading.isShowing()) {
                loading.hideLoadingRewardVideoWindow();
            }
        }
        if (context instanceof RewardVideoCallback) {
            ((RewardVideoCallback) context).rewardVideoReward();
            ((RewardVideoCallback) context).rewardVideoClose();
        }
    }

    public void showMaxBannerAd(boolean show) {
        bannerShown = show;
        Log.d(TAG, "showMaxBannerAd banner shown:" + bannerShown);
    }

    public void refreshBanner() {
        Log.d(TAG, "refreshBanner banner shown:" + bannerShown);
    }

    public void hideMaxBannerAd() {
        bannerShown = false;
        Log.d(TAG, "hideMaxBannerAd banner shown:" + bannerShown);
    }

    /** With stop true, hides the banner and refuses interstitials; with false, allows them again. */
    public void stopBannerAndInterstitial(boolean stop, int reason) {
        interstitialStopped = stop;
        if (stop) {
            bannerShown = false;
        }
        Log.d(TAG, "stopBannerAndInterstitial " + stop + " " + reason + " banner shown:" + bannerShown);
    }
}
