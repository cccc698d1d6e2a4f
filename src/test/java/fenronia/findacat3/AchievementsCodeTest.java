/*
 * Stores two unlocked achievements, opens the achievements list and checks that it has 36 rows.
 * Unlocked rows must show their own picture and locked rows the a_close picture.
 */
package fenronia.findacat3;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AchievementsCodeTest {

    @Test
    public void unlockedRowsShowTheirPictureLockedOnesAClose() {
        RuntimeEnvironment.getApplication().getSharedPreferences("myachievements", Context.MODE_PRIVATE)
                .edit().putBoolean("a_10", true).putBoolean("a_end5", true).commit();
        AchievementsCode activity = Robolectric.buildActivity(AchievementsCode.class).setup().get();
        ListView list = activity.findViewById(R.id.lvSimple);
        ListAdapter adapter = list.getAdapter();
        assertEquals(36, adapter.getCount());
        // Row 0 holds a_10, which was stored as unlocked above.
        assertEquals(R.drawable.a_10, picture(list, 0));
        // Nothing was stored for row 1, so it counts as locked.
        assertEquals(R.drawable.a_close, picture(list, 1));
        // Row 35, the last one, holds a_end5, which was also unlocked.
        assertEquals(R.drawable.a_end5, picture(list, 35));
    }

    private static int picture(ListView list, int row) {
        ImageView image = list.getAdapter().getView(row, null, list).findViewById(R.id.imageView1);
        // The Robolectric shadow reports which resource id the drawable was loaded from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
