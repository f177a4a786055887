/*
 * Part of the stand-in for the ad mediation SDK: the rewarded ad's callbacks to the host.
 */
package os.sdk.ad.med.listener;

public interface RewardVideoCallback {
    void rewardVideoReward();

    void rewardVideoClose();
}
