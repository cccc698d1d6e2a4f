// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: hears a full screen ad close.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
