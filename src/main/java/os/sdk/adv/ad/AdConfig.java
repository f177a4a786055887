package os.sdk.adv.ad;

public class AdConfig {
    /**
     * The ad networks that serve ads; every AdTypeEnum value is a CSJ type.
     */
    public enum AdSource {
        CSJ
    }
}
