/*
 * Robolectric tests of the about screen. One test checks that the stored points appear in the text
 * and that each button starts a view intent for its link. The other checks that with no active
 * network both buttons show the alert toast and start nothing.
 */
package fenronia.findacat3;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutCodeTest {

    private AboutCode start() {
        return Robolectric.buildActivity(AboutCode.class).setup().get();
    }

    @Test
    public void showsPointsAndOpensBothLinks() {
        // commit writes synchronously, so the points are stored before onCreate reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE)
                .edit().putInt("points", 42).commit();
        AboutCode activity = start();
        // The spaces around 42 make sure the number appears as a separate word in the text.
        assertTrue(((TextView) activity.findViewById(R.id.textView_about)).getText().toString().contains(" 42 "));
        activity.findViewById(R.id.button1).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees the intent
        // from the second button.
        Intent vk = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vk.getAction());
        assertEquals("https://vk.com/example_games_group", vk.getDataString());
        activity.findViewById(R.id.button2).performClick();
        assertEquals("https://play.google.com/store/apps/dev?id=1234567890123456789",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutNetworkBothLinksShowTheAlertToast() {
        AboutCode activity = start();
        // A null active network makes the activity's connectivity check find no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        String message = activity.getString(R.string.No_internet);
        activity.findViewById(R.id.button1).performClick();
        assertEquals(message, toastText());
        activity.findViewById(R.id.button2).performClick();
        // A count of two shows that each button raised its own toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(message, toastText());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static String toastText() {
        LinearLayout view = (LinearLayout) ShadowToast.getLatestToast().getView();
        // The alert toast's custom view keeps its message in the second child of its LinearLayout.
        return ((TextView) view.getChildAt(1)).getText().toString();
    }
}
