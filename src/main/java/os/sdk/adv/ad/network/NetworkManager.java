/*
 * Registers one connectivity-change broadcast receiver on the application context and unregisters
 * it on teardown. init has to run before onDestroy, which dereferences the stored context.
 */
package os.sdk.adv.ad.network;

import android.content.Context;
import android.content.IntentFilter;

import java.lang.ref.SoftReference;

public final class NetworkManager {
    public static NetworkReceiver networkReceiver = new NetworkReceiver();
    public static SoftReference<Context> mContext;

    /**
     * 初始化网络广播监听
     */
    public static void init(Context context) {
        mContext = new SoftReference<Context>(context.getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.get().registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * networkReceiver is set to null after unregistering, so a second onDestroy call skips the
     * unregister step.
     */
    public static void onDestroy() {
        if (null != networkReceiver) {
            mContext.get().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }
}
