/*
 * Part of the stand-in for the attribution SDK: its callbacks to the app.
 */
package os.sdk.usersource.usersourcesdk.lintener;

import java.util.Map;

public interface AppsFlyerReturnListener {
    void onAppsFlyerReturnSuccess(Map<String, Object> data);

    void onAppsFlyerReturnFailure(String failure);

    void onAppsFlyerReturnAdSet(String adSet);

    void onAppsFlyerReturnIsBuyFb(boolean isBuyFb);

    void onAppsFlyerReturnChannel(boolean isOrganic, boolean isSafeChannel);

    void onAppsFlayerIsOrganicIsSafeChannel(boolean isAppsFlyerReturn, boolean isOrganic, boolean isSafeChannel);
}
