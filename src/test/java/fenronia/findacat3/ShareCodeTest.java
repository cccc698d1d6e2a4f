/*
 * Runs ShareCode under Robolectric and checks the reward for sharing. With a network, Twitter and
 * VK each set a revenue flag in mysettings and an achievement flag in myachievements, together add
 * ten points, and each shows an achievement dialog with its picture. A second visit pays and shows
 * nothing more. Without a network both taps give a toast and nothing else. shareBoth clicks both
 * buttons and drains the main looper so posted answers land before the assertions.
 */
package fenronia.findacat3;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareCodeTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static ShareCode start() {
        return Robolectric.buildActivity(ShareCode.class).setup().get();
    }

    /** Taps Twitter sign-in, then the VK button the layout wires to mVkPost, and lets the answers arrive. */
    private static void shareBoth(ShareCode activity) {
        activity.findViewById(R.id.twitter_login_button).performClick();
        // Runs callbacks posted to the main thread, so the sign-in answer arrives before VK is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 of the content frame is the root of the layout set by the activity.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // The Twitter button is a Button too; skipping it keeps it from being clicked twice.
            if (child instanceof Button && !(child instanceof TwitterLoginButton)) {
                child.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int achievementPicture(Dialog dialog) {
        // Reads which drawable resource the achievement dialog's image was built from.
        return shadowOf(((ImageView) dialog.findViewById(R.id.ImageView01)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachNetworkPaysFivePointsOnceAndShowsItsAchievement() {
        shareBoth(start());
        assertEquals(10, prefs("mysettings").getInt("points", 0));
        assertTrue(prefs("mysettings").getBoolean("twitter_revenue", false));
        assertTrue(prefs("mysettings").getBoolean("vk_revenue", false));
        assertTrue(prefs("myachievements").getBoolean("a_tw", false));
        assertTrue(prefs("myachievements").getBoolean("a_vk", false));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Dialogs are listed in the order shown, so Twitter's comes before VK's.
        assertEquals(R.drawable.a_tw, achievementPicture(ShadowDialog.getShownDialogs().get(0)));
        assertEquals(R.drawable.a_vk, achievementPicture(ShadowDialog.getShownDialogs().get(1)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.VK_Success),
                ShadowToast.getTextOfLatestToast());

        // A new activity reads the same preferences; the stored revenue flags must block a second
        // payment, so points and dialog count stay put.
        shareBoth(start());
        assertEquals(10, prefs("mysettings").getInt("points", 0));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void withoutNetworkNeitherSharesAndAToastSaysSo() {
        ShareCode activity = start();
        // Takes the network away after setup but before the clicks, so only the sharing sees no
        // connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        shareBoth(activity);
        // Two toasts, one per network, both saying there is no internet.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.No_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs("mysettings").getInt("points", 0));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
