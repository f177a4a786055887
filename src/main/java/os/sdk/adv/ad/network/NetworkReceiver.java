/*
 * Passes each connectivity broadcast to a static listener list, without any details of the change.
 */
package os.sdk.adv.ad.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered by NetworkManager for CONNECTIVITY_CHANGE; tells every listener of each change.
 */
public class NetworkReceiver extends BroadcastReceiver {
    /**
     * Static and shared by every instance; changing the list from inside onNetChange makes the
     * for-each loop throw ConcurrentModificationException.
     */
    public static List<netEventHandler> mListeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        for (netEventHandler listener : mListeners) {
            listener.onNetChange();
        }
    }

    public interface netEventHandler {
        void onNetChange();
    }
}
