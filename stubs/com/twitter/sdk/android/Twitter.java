// Stand-in for the Twitter kit: no server here, so sign-in and tweets are answered locally.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;

public class Twitter {
    private final TwitterAuthConfig authConfig;

    public Twitter(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    /** The kit Fabric.with was started with. */
    public static Twitter getInstance() {
        Twitter twitter = Fabric.getKit(Twitter.class);
        if (twitter == null) {
            throw new IllegalStateException("Must start Twitter with Fabric.with() first");
        }
        return twitter;
    }

    public static TwitterApiClient getApiClient() {
        return new TwitterApiClient();
    }
}
