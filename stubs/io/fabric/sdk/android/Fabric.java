// Stand-in for Fabric: keeps the kits it is started with, so Twitter.getInstance() finds its kit.
package io.fabric.sdk.android;

import android.content.Context;

import com.twitter.sdk.android.Twitter;

public class Fabric {
    private static Twitter[] kits = new Twitter[0];

    public static void with(Context context, Twitter... kits) {
        Fabric.kits = kits.clone();
    }

    public static <T> T getKit(Class<T> kitClass) {
        for (Twitter kit : kits) {
            if (kitClass.isInstance(kit)) {
                return kitClass.cast(kit);
            }
        }
        return null;
    }
}
