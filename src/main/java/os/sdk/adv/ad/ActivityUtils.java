package os.sdk.adv.ad;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the host activity, set once it is created, for SDK code that needs a Context.
 */
public class ActivityUtils {
    private static Context context;

    public static void init(Activity activity) {
        context = activity;
    }

    public static Context getContext() {
        return context;
    }
}
