/*
 * Part of the stand-in for the attribution SDK: the answer to the organic / safe-channel query.
 */
package os.sdk.usersource.usersourcesdk.params;

public class AppsFlayerQueryParam {
    private final boolean appsFlyerReturn;
    private final boolean organic;
    private final boolean safeChannel;

    public AppsFlayerQueryParam(boolean appsFlyerReturn, boolean organic, boolean safeChannel) {
        this.appsFlyerReturn = appsFlyerReturn;
        this.organic = organic;
        this.safeChannel = safeChannel;
    }

    public boolean isAppsFlyerReturn() {
        return appsFlyerReturn;
    }

    public boolean isOrganic() {
        return organic;
    }

    public boolean isSafeChannel() {
        return safeChannel;
    }
}
