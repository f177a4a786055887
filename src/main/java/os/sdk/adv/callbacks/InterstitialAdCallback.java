/*
 * Declares two parameterless void callbacks that an implementer supplies, for ad start and close.
 */
package os.sdk.adv.callbacks;

public interface InterstitialAdCallback {
    void onInterstitialAdStarted();

    void onInterstitialAdClosed();
}
