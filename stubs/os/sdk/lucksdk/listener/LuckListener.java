/*
 * Part of the stand-in for the lucky-draw SDK: its callbacks to the host.
 */
package os.sdk.lucksdk.listener;

public interface LuckListener {
    void closeLuckDraw();

    void luckDrawGetReward(String adId, int count);

    void getResourceUrlSuccess(String url);

    void getResourceUrlFailure(String error);
}
