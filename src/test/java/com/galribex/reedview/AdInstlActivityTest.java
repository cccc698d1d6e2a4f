package com.galribex.reedview;

import com.galribex.screen.interstitial.AdInstlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AdInstlActivityTest {

    @Test
    public void requestsInterstitialOnCreateAndAgainOnResumeAfterDismissal() {
        ActivityController<AdInstlActivity> controller = Robolectric.buildActivity(AdInstlActivity.class).setup();
        AdInstlManager first = controller.get().adInstlManager;
        assertNotNull(first);
        controller.pause().resume();
        assertSame(first, controller.get().adInstlManager);

        controller.get().onAdDismiss();
        controller.pause().resume();
        assertNotSame(first, controller.get().adInstlManager);
    }
}
