/*
 * Stand-in for the attribution SDK, whose service can't be reached here. The service's answer is
 * handed in through conversionDataReceived / conversionDataFailed (tests call them as the service
 * would); until then the query says not returned, not organic, not safe. Logs under "AppsFlyerProxy".
 */
package os.sdk.usersource.usersourcesdk.AppsFlyer;

import android.app.Application;
import android.util.Log;

import java.util.Map;

import os.sdk.usersource.usersourcesdk.lintener.AppsFlyerReturnListener;
import os.sdk.usersource.usersourcesdk.params.AppsFlayerQueryParam;

public class AppsFlyerProxy {
    private static final String TAG = "AppsFlyerProxy";
    private static final AppsFlyerProxy sInstance = new AppsFlyerProxy();

    private AppsFlyerReturnListener listener;
    private boolean returned;
    private boolean organic;

    public static AppsFlyerProxy getsInstance() {
        return sInstance;
    }

    /** Keeps the listener and starts a new attribution request: no answer yet. */
    public void preInit(Application application, String devKey, String gameName, boolean isDebug,
                        AppsFlyerReturnListener listener) {
        this.listener = listener;
        returned = false;
        organic = false;
        Log.d(TAG, "preInit " + gameName + " debug:" + isDebug);
    }

    /** An organic install counts as the safe channel. */
    public AppsFlayerQueryParam appsFlayerIsOrganicIsSafeChannel() {
        return new AppsFlayerQueryParam(returned, organic, organic);
    }

    /** The service's conversion data. */
    public void conversionDataReceived(Map<String, Object> data) {
        returned = true;
        organic = "Organic".equals(data.get("af_status"));
        Log.d(TAG, "conversion data " + data);
        if (listener != null) {
            listener.onAppsFlyerReturnSuccess(data);
            listener.onAppsFlyerReturnChannel(organic, organic);
            listener.onAppsFlayerIsOrganicIsSafeChannel(true, organic, organic);
        }
    }

    /** The service's failure. */
    public void conversionDataFailed(String failure) {
        Log.d(TAG, "conversion data failed " + failure);
        if (listener != null) {
            listener.onAppsFlyerReturnFailure(failure);
        }
    }

    public void trackLuckBalance(int place, float balance) {
        Log.d(TAG, "trackLuckBalance " + place + " " + balance);
    }
}
