// Stand-in for the AdView interstitial SDK's AdViewTargeting: keeps the display options.
package com.galribex;

public class AdViewTargeting {
    public enum InstlSwitcher {
        CANCLOSED
    }

    private static InstlSwitcher instlSwitcherMode;
    private static int adChinaView;

    public static void setInstlSwitcherMode(InstlSwitcher mode) {
        instlSwitcherMode = mode;
    }

    public static void setAdChinaView(int value) {
        adChinaView = value;
    }
}
