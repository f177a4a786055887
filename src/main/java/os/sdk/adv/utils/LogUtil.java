package os.sdk.adv.utils;

import android.util.Log;

/**
 * The SDKs' one log helper over android.util.Log.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
