// Stand-in for the AdView interstitial SDK's AdInstlInterface.
package com.galribex.interfaces;

import android.view.View;

public interface AdInstlInterface {
    void onClickAd();

    void onDisplayAd();

    void onAdDismiss();

    void onReceivedAd(int adType, View view);

    void onReceivedAdFailed(String reason);
}
