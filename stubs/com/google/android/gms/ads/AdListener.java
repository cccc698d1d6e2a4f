// Stand-in for the Google Mobile Ads SDK's AdListener: hears a banner's load result.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
