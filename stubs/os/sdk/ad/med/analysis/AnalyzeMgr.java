/*
 * Stand-in for the analytics SDK, whose service can't be reached here: it logs each event with its
 * parameters under the tag "AnalyzeMgr".
 */
package os.sdk.ad.med.analysis;

import android.content.Context;
import android.util.Log;

public class AnalyzeMgr {
    private static final String TAG = "AnalyzeMgr";
    private static final AnalyzeMgr singleton = new AnalyzeMgr();

    public static AnalyzeMgr getSingleton() {
        return singleton;
    }

    public void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
    }

    public void LogEvent(String name, String jsonParams) {
        Log.d(TAG, "LogEvent " + name + " " + jsonParams);
    }
}
