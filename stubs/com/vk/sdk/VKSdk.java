// Stand-in for the VK SDK's VKSdk: no server here, so authorize signs in at once with a new token.
package com.vk.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.UUID;

public class VKSdk {
    private static VKSdkListener listener;
    private static String appId;
    private static VKAccessToken accessToken;

    /** Keeps the listener, the app id and the (possibly null) saved token. */
    public static void initialize(VKSdkListener sdkListener, String vkAppId, VKAccessToken token) {
        listener = sdkListener;
        appId = vkAppId;
        accessToken = token;
    }

    public static void authorize(String[] scope) {
        authorize(scope, false, false);
    }

    /** Answers the listener's onReceiveNewToken with a new token, posted to the main thread. */
    public static void authorize(String[] scope, boolean revokeAccess, boolean forceOAuth) {
        final VKSdkListener target = listener;
        final VKAccessToken newToken = new VKAccessToken(
                appId + ":" + String.join(",", Arrays.asList(scope)) + ":" + UUID.randomUUID());
        accessToken = newToken;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onReceiveNewToken(newToken);
                }
            }
        });
    }
}
