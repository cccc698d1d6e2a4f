// Stand-in for the AdView interstitial SDK's AdInstlManager: no server here, so no ad is ever received.
package com.galribex.screen.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galribex.interfaces.AdInstlInterface;

public class AdInstlManager {
    private final String key;
    private AdInstlInterface adInstlInterface;

    public AdInstlManager(Context context, String key) {
        this.key = key;
    }

    public void setAdViewInterface(AdInstlInterface adInstlInterface) {
        this.adInstlInterface = adInstlInterface;
    }

    /** Answers onReceivedAdFailed on the interface set at call time, posted to the main thread. */
    public void requestAndshow() {
        final AdInstlInterface target = adInstlInterface;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onReceivedAdFailed("No ad for key " + key);
                }
            }
        });
    }
}
