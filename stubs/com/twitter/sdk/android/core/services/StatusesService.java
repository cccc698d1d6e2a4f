// Stand-in for the Twitter kit's StatusesService: no server here, so an update answers with a tweet of its text.
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

public class StatusesService {
    /** The optional parameters are ignored; the answer is posted to the main thread. */
    public void update(final String status, Long inReplyToStatusId, Boolean possiblySensitive,
                       Double latitude, Double longitude, String placeId, Boolean displayCoordinates,
                       Boolean trimUser, final Callback<Tweet> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (status == null || status.isEmpty()) {
                    callback.failure(new TwitterException("Missing status text"));
                } else {
                    callback.success(new Result<>(new Tweet(status)));
                }
            }
        });
    }
}
