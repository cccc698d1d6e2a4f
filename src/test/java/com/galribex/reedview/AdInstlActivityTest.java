/*
 * Drives AdInstlActivity with Robolectric. It checks that the activity creates an adInstlManager
 * on creation and keeps the same one across a pause and resume. After onAdDismiss, the next resume
 * builds a new manager. The test then confirms that the timer threads started in the meantime end
 * once the activity is destroyed.
 */
package com.galribex.reedview;

import com.galribex.screen.interstitial.AdInstlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AdInstlActivityTest {

    @Test
    public void requestsInterstitialOnCreateAndAgainOnResumeAfterDismissalAndDestroyEndsTheDelay()
            throws InterruptedException {
        ActivityController<AdInstlActivity> controller = Robolectric.buildActivity(AdInstlActivity.class).setup();
        AdInstlManager first = controller.get().adInstlManager;
        assertNotNull(first);
        controller.pause().resume();
        assertSame(first, controller.get().adInstlManager);

        // A snapshot of the live threads, so that only threads started after this point count as
        // the activity's timers.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        controller.get().onAdDismiss();
        controller.pause().resume();
        assertNotSame(first, controller.get().adInstlManager);

        List<Thread> timers = new ArrayList<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        // java.util.Timer names its threads "Timer-" followed by a number, so this filter keeps
        // only timer threads.
        timers.removeIf(thread -> !thread.getName().startsWith("Timer"));
        assertFalse(timers.isEmpty());
        controller.pause().stop().destroy();
        for (Thread timer : timers) {
            // Waits up to two seconds for each timer thread to end after destroy, then requires it
            // to be gone.
            timer.join(2000);
            assertFalse(timer.isAlive());
        }
    }
}
