/*
 * Part of the stand-in for the ad mediation SDK: the host's loading window, shown while a rewarded
 * ad loads.
 */
package os.sdk.ad.med.listener;

public interface LoadingRewardVideoView {
    void showLoadingRewardVideoWindow();

    boolean isShowing();

    void hideLoadingRewardVideoWindow();
}
