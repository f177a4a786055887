/*
 * Ad format constants, each holding a string id returned by value(). EventName.getAdEventType maps
 * some of them to event-name words and returns an empty string for the rest.
 */
package os.sdk.adv.ad.enums;

public enum AdTypeEnum {
    UNKNOWN("unknown"),// 未知广告
    INTERSTITIALAD("CSJInterstitialAd"),// 插屏广告
    NATIVEBANNER("CSJNativeBannerAd"),// banner条广告
    REWARDEDVIDIOAD("CSJRewardedVideoAd"),// 激励视频广告
    FULLSCREENVIDEO("CSJFullScreenVideoAd"),// 全屏视频广告
    NATIVEEXPRESSAD("CSJNativeExpressAd"),//信息流
    NATIVEEXPRESSADVAD("CSJNativeExpressAdvAd"),//信息流（综合接口）

    ;
    public String value;

    AdTypeEnum(String adType) {
        value = adType;
    }

    public String value() {
        return value;
    }
}
