// Stand-in for the Google Mobile Ads SDK's MobileAds: no server here, so it only keeps the configuration.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private static final String TAG = "MobileAds";
    private static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(Context context) {
        Log.d(TAG, "initialized with " + requestConfiguration);
    }
}
