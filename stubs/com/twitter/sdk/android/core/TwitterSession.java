// Stand-in for the Twitter kit's TwitterSession: the session of a signed-in user.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final String userName;

    public TwitterSession(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "TwitterSession{userName=" + userName + "}";
    }
}
