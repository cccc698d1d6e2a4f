// Stand-in for the Umeng analytics SDK's MobclickAgent: no server here, so events go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.i(TAG, "resume: " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause: " + context.getClass().getName());
    }
}
