// Stand-in for the VK SDK's VKAccessToken: a token that saves itself to and reads itself from the preferences.
package com.vk.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class VKAccessToken {
    static final String PREFERENCES = "vk_stand_in";

    private final String accessToken;

    VKAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void saveTokenToSharedPreferences(Context context, String tokenKey) {
        preferences(context).edit().putString(tokenKey, accessToken).apply();
    }

    /** The token saved under tokenKey, or null when none was saved. */
    public static VKAccessToken tokenFromSharedPreferences(Context context, String tokenKey) {
        String accessToken = preferences(context).getString(tokenKey, null);
        return accessToken == null ? null : new VKAccessToken(accessToken);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
